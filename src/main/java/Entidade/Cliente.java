/*
 * Holds one client's CPF, name, salary and other-loan amount as strings. The loan screen reads it
 * back to fill its client list and the line showing the client's salary and other loans.
 */
package Entidade;

/**
 * A client found by SimuladorDAO.obterClientes; amounts come already formatted for display.
 */
public class Cliente {
    /**
     * Every field stays null until its setter runs, and all four are text, so a caller that needs
     * a number must parse it.
     */
    private String cpf, nome, salario, outros_emprestimos;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSalario() {
        return salario;
    }

    public void setSalario(String salario) {
        this.salario = salario;
    }

    public String getOutros_emprestimos() {
        return outros_emprestimos;
    }

    public void setOutros_emprestimos(String outros_emprestimos) {
        this.outros_emprestimos = outros_emprestimos;
    }
}
