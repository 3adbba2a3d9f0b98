/*
 * Passes client data from the registration screen to ClienteDAO, creating a fresh DAO for each
 * call. Saving and updating read the thirteen fields set by the full constructor, so the
 * controller must be built with that constructor before either call. Listing and deleting take
 * their inputs as arguments, so they work with the empty constructor.
 */
package Controle;

import DAO.ClienteDAO;

import javax.swing.JTable;

public class CtrlTelaCadastrarClientes {
    
    private String cpf,nome,sexo,data_nascimento,salario,outros_emprestimos,margem,situacao,telfixo,telcelular,email,endereco,data_cadastro;

    public CtrlTelaCadastrarClientes(){}
  
    public CtrlTelaCadastrarClientes(String cpf,String nome,String sexo,String data_nascimento,String salario,String outros_emprestimos,String margem,String situacao,String telfixo,String telcelular,
    String email,String endereco,String data_cadastro){
        
        this.cpf = cpf; 
        this.nome = nome;
        this.sexo = sexo;
        this.data_nascimento = data_nascimento;
        this.salario = salario;
        this.outros_emprestimos = outros_emprestimos;
        this.margem = margem;
        this.situacao = situacao;
        this.telfixo = telfixo;
        this.telcelular = telcelular;
        this.email = email;
        this.endereco = endereco;
        this.data_cadastro = data_cadastro;
    }
    
    /**
     * Fills TabClientes in place; ClienteDAO chooses the query from Coluna and treats Filtro as a
     * substring.
     */
    public void obterClientes(JTable TabClientes, String Coluna, String Filtro){
        ClienteDAO obter; 
        obter = new ClienteDAO();
        obter.obterClientes(TabClientes, Coluna, Filtro);
    }
    
    public void salvarCliente(){
        ClienteDAO salvar;
        salvar = new ClienteDAO();
        salvar.salvarCliente(cpf, nome, sexo, data_nascimento, salario, outros_emprestimos, margem, situacao, telfixo, telcelular, email, endereco, data_cadastro);
    }
    
    public void apagarCliente(String cpf){
        ClienteDAO apagar; 
        apagar = new ClienteDAO();
        apagar.apagarCliente(cpf);
    }
    
    /**
     * The cpf field becomes the new value while cpfAtual selects the row, so a client's CPF can be
     * changed in the same update; the stored data_cadastro field is not passed.
     */
    public void alterarCliente(String cpfAtual){
        ClienteDAO alterar; 
        alterar = new ClienteDAO();
        alterar.alterarCliente(cpf, nome, sexo, data_nascimento, salario, outros_emprestimos, margem, situacao, telfixo, telcelular, email, endereco, cpfAtual);
    }
}
