/*
 * Exercises the client screen against the database. Each test starts with neither test CPF stored
 * and the form filled, saves through gravar, and checks the outcome three ways: dialog messages
 * caught by Apoio, rows read back through the controller into a detached table, and counts of
 * today's log lines. gravar(true) inserts and gravar(false) alters the selected row, as the
 * Inclusão and Alteração log counts show.
 */
package Fronteira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Controle.CtrlTelaCadastrarClientes;

import Utils.Apoio;
import Utils.Sessao;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

public class TelaCadastrarClientesTest {
    /**
     * Both CPFs pass ValidaCPF. In 10000000108 the first check sum is 1×10 + 1×2 = 12, and 120 %
     * 11 = 10, which % 10 turns into the digit 0.
     */
    static final String CPF = "52998224725", NOVO = "10000000108";
    private final CtrlTelaCadastrarClientes controle = new CtrlTelaCadastrarClientes();
    private final JTable tab = Apoio.tabela(13);
    private TelaCadastrarClientes tela;

    @Before
    public void cadastra() {
        Sessao.setUsuario("admin");
        // Deleting first lets every test insert CPF afresh, whatever an earlier run left.
        controle.apagarCliente(CPF);
        controle.apagarCliente(NOVO);
        tela = new TelaCadastrarClientes();
        // Values follow the order of tela.campos, and the birth date is typed as dd/MM/yyyy.
        String[] valores = {CPF, "Maria Teste", "F", "15/03/1980", "3500", "200", "1000", "Ativo", "1133334444", "11999998888", "m@t", "Rua A"};
        for (int i = 0; i < valores.length; i++) {
            tela.campos[i].setText(valores[i]);
        }
        // Cleared after the screen is built, so viu only sees messages from the test itself.
        Apoio.mensagens.clear();
    }

    private boolean achado(String coluna, String filtro, String cpf) {
        // Fills the 13-column table with the clients the filter selects; column 0 holds the CPF.
        controle.obterClientes(tab, coluna, filtro);
        return Apoio.linha(tab, 0, cpf) >= 0;
    }

    private void seleciona(String cpf) {
        int linha = Apoio.linha(tela.TabClientes, 0, cpf);
        tela.TabClientes.setRowSelectionInterval(linha, linha);
    }

    @Test
    public void cadastraEAchaPorColuna() {
        int logs = Apoio.logs("Inclusão", "cliente", CPF);
        tela.gravar(true);
        assertTrue(Apoio.viu("cadastrado"));
        assertEquals(logs + 1, Apoio.logs("Inclusão", "cliente", CPF));
        assertTrue(achado("Qualquer", "", CPF));
        // "9982247" sits inside the CPF, "350" inside the salary 3500, and "maria t" differs in
        // case from the stored name, so each filter matches only part of the value.
        assertTrue(achado("CPF", "9982247", CPF));
        assertTrue(achado("Salario", "350", CPF));
        assertTrue(achado("Nome", "maria t", CPF));
        assertTrue(!achado("Nome", "Joana", CPF));
    }

    @Test
    public void cpfInvalidoERecusado() {
        // Only the last digit is changed. The second check sum is 347, and 3470 % 11 = 5, so only
        // 25 ends a valid number.
        tela.txtCpf.setText("529.982.247-26");
        tela.gravar(true);
        assertTrue(Apoio.viu("CPF Inválido"));
        assertTrue(!achado("CPF", "52998224726", "52998224726"));
    }

    @Test
    public void cpfRepetidoNaoDeixaConexaoAberta() throws Exception {
        tela.gravar(true);
        // Counted after the first save, so only the failing second save can change it; conexoes
        // waits 300 ms for closed connections to leave.
        int abertas = Apoio.conexoes();
        tela.gravar(true);
        assertTrue(Apoio.viu("Erro ao Cadastrar"));
        assertEquals(abertas, Apoio.conexoes());
    }

    @Test
    public void alteraOClienteSelecionadoESeuCpf() {
        tela.gravar(true);
        seleciona(CPF);
        int logs = Apoio.logs("Alteração", "cliente", NOVO);
        tela.txtCpf.setText("100.000.001-08");
        tela.txtNome.setText("Maria Alterada");
        tela.gravar(false);
        assertTrue(achado("Qualquer", "", NOVO));
        // The old CPF must be gone rather than kept beside the new one, while the untouched salary
        // and birth date keep their values.
        assertEquals(-1, Apoio.linha(tab, 0, CPF));
        int linha = Apoio.linha(tab, 0, NOVO);
        assertEquals("Maria Alterada", tab.getValueAt(linha, 1));
        assertEquals(String.format("%,.2f", 3500.0), tab.getValueAt(linha, 4));
        assertEquals("15/03/1980", tab.getValueAt(linha, 3));
        assertEquals(logs + 1, Apoio.logs("Alteração", "cliente", NOVO));
    }

    @Test
    public void apagaOClienteSelecionado() {
        tela.gravar(true);
        seleciona(CPF);
        int logs = Apoio.logs("Exclusão", "cliente", CPF);
        tela.apagar();
        assertTrue(!achado("Qualquer", "", CPF));
        assertEquals(logs + 1, Apoio.logs("Exclusão", "cliente", CPF));
    }
}
