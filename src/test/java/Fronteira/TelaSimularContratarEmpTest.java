/*
 * Checks client search, the Price and SAC simulations, the PDF export and contracting a loan from
 * TelaSimularContratarEmp. Each test starts with the client Ana Souza stored afresh under CPF.
 * Contracted loans are read back through CtrlTelaVerificarEmp and log counts, and dialogs are read
 * through Apoio's caught messages.
 */
package Fronteira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Controle.CtrlTelaCadastrarClientes;
import Controle.CtrlTelaSimularContratarEmp;
import Controle.CtrlTelaVerificarEmp;

import DAO.SimuladorDAO;

import Entidade.Cliente;

import Utils.Apoio;
import Utils.Sessao;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

public class TelaSimularContratarEmpTest {
    static final String CPF = "11144477735";
    private final TelaSimularContratarEmp tela = new TelaSimularContratarEmp();

    @Before
    public void cadastra() {
        Sessao.setUsuario("admin");
        Apoio.mensagens.clear();
        new CtrlTelaCadastrarClientes().apagarCliente(CPF);
        // Dates go to the controller as yyyy-MM-dd, unlike the dd/MM/yyyy the screens show.
        new CtrlTelaCadastrarClientes(CPF, "Ana Souza", "F", "1990-10-10", "2800", "150", "800", "Ativo", "", "", "", "", "2026-01-01").salvarCliente();
        Apoio.mensagens.clear();
    }

    private void simula(String valor) {
        tela.txtValor.setText(valor);
        tela.txtParcelas.setText("12");
        tela.txtTaxa.setText("2");
        tela.simular();
    }

    @Test
    public void achaOClientePorCpfENome() {
        // Part of the CPF and a lower-case part of the name must each find her.
        for (String filtro : new String[]{"4447773", "ana sou"}) {
            Cliente achado = null;
            for (Cliente cliente : SimuladorDAO.obterClientes(filtro)) {
                // Keeps the last client whose CPF matches; if none matches, achado stays null and
                // getNome fails the test.
                achado = cliente.getCpf().equals(CPF) ? cliente : achado;
            }
            assertEquals("Ana Souza", achado.getNome());
            assertEquals(String.format("%,.2f", 150.0), achado.getOutros_emprestimos());
        }
    }

    @Test
    public void simulaPriceESacOuAvisa() {
        simula("10000");
        // Row 0 holds the opening balance, followed by one row per payment.
        assertEquals(13, tela.TabPrice.getRowCount());
        // Payment for 10000 at 2% over 12 periods is 10000 × 0.02 / (1 − 1.02^−12) ≈ 945.60, and
        // twelve of them total 11347.15.
        assertEquals(String.format("%,.2f", 945.60), tela.TabPrice.getValueAt(1, 3));
        assertEquals(String.format("%,.2f", 11347.15), tela.txtParcePrice.getText());
        // SAC amortizes 10000 / 12 = 833.33 each period. Interest at 2% on balances of 10000,
        // 9166.67 … 833.33 sums to 0.02 × 10000 × 78 / 12 = 1300.
        assertEquals(String.format("%,.2f", 833.33), tela.TabSac.getValueAt(1, 2));
        assertEquals(String.format("%,.2f", 1300.0), tela.txtJurosSac.getText());
        // A letter O stands in place of a zero.
        simula("10O00");
        assertTrue(Apoio.viu("devem ser números"));
    }

    @Test
    public void gravaOPdfComATabela() throws Exception {
        new CtrlTelaSimularContratarEmp().gerarPDF("SAC", 10000, 2, 12, 0, "Cliente: Ana");
        // The first message is the one gerarPDF shows, since @Before cleared the list; its second
        // line is taken as the file path.
        String arquivo = Apoio.mensagens.get(0).split("\n")[1];
        PdfTextExtractor texto = new PdfTextExtractor(new PdfReader(arquivo));
        assertTrue(texto.getTextFromPage(1).contains("Cliente: Ana"));
        assertTrue(texto.getTextFromPage(1).contains(String.format("%,.2f", 833.33)));
    }

    @Test
    public void contrataParaOClienteEscolhido() {
        // Before any client is chosen, contracting only warns.
        tela.contratar("Price", tela.TabPrice);
        assertTrue(Apoio.viu("Escolha um cliente"));
        tela.txtFiltro.setText(CPF);
        tela.buscar();
        simula("10000");
        int logs = Apoio.logs("Inclusão", "emprestimo", CPF);
        tela.contratar("Price", tela.TabPrice);
        JTable tab = Apoio.tabela(14);
        String hoje = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        new CtrlTelaVerificarEmp().obterEmprestimos(tab, CPF, hoje, hoje, "Price", "Ativo");
        // The newest matching loan is taken as the last row, and column 4 holds its payment.
        assertEquals(String.format("%,.2f", 945.60), tab.getValueAt(tab.getRowCount() - 1, 4));
        assertEquals(logs + 1, Apoio.logs("Inclusão", "emprestimo", CPF));
    }
}
