/*
 * Tests TelaVerificarEmp on a Price loan of 10000 at 2% in 12 payments, saved for today in setup
 * under CPF: searching by CPF, type, dates and situation, then settling, cancelling and deleting
 * it. After each action the screen's table is searched again and the loan is found by its id in
 * column 0, with column 2 holding its situation.
 */
package Fronteira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Controle.CtrlTelaCadastrarClientes;
import Controle.CtrlTelaSimularContratarEmp;

import Utils.Apoio;
import Utils.Sessao;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class TelaVerificarEmpTest {
    static final String CPF = "12345678909";
    private TelaVerificarEmp tela;

    @Before
    public void contrata() {
        Sessao.setUsuario("admin");
        Apoio.mensagens.clear();
        new CtrlTelaCadastrarClientes(CPF, "Rita", "F", "1980-01-01", "5000", "0", "1500", "Ativo", "", "", "", "", "2026-01-01").salvarCliente();
        new CtrlTelaSimularContratarEmp().salvarEmprestimo("Price", "Ativo", "10000", "945.60", "745.60", "12", "2", "0",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "Rita", CPF);
        tela = new TelaVerificarEmp();
        tela.txtCpf.setText(CPF);
        tela.cbSituacao.setSelectedItem("Ativo");
        tela.pesquisar();
        // Other Ativo loans of this CPF may be listed, so the row with the largest number in
        // column 0 is selected; the tests then read tela.id as that loan's id.
        int ultima = 0;
        for (int i = 0; i < tela.TabEmprestimos.getRowCount(); i++) {
            ultima = Integer.parseInt((String) tela.TabEmprestimos.getValueAt(i, 0)) > Integer.parseInt((String) tela.TabEmprestimos.getValueAt(ultima, 0)) ? i : ultima;
        }
        tela.TabEmprestimos.setRowSelectionInterval(ultima, ultima);
    }

    private String situacaoDoSelecionado(String id) {
        // Resets the situation filter to its first item before searching, so a loan no longer
        // Ativo is still found.
        tela.cbSituacao.setSelectedIndex(0);
        tela.pesquisar();
        return (String) tela.TabEmprestimos.getValueAt(Apoio.linha(tela.TabEmprestimos, 0, id), 2);
    }

    @Test
    public void pesquisaPorCpfDataTipoESituacao() {
        assertEquals(CPF, tela.TabEmprestimos.getValueAt(0, 13));
        tela.cbTipo.setSelectedItem("SAC");
        tela.pesquisar();
        // Only Price loans are saved for this CPF, so SAC finds none; likewise the 2030 dates
        // exclude today's loan.
        assertEquals(0, tela.TabEmprestimos.getRowCount());
        tela.cbTipo.setSelectedItem("Price");
        tela.txtDataIni.setText("01/01/2030");
        tela.txtDataFin.setText("31/12/2030");
        tela.pesquisar();
        assertEquals(0, tela.TabEmprestimos.getRowCount());
    }

    @Test
    public void quitaPeloSaldoAposAsParcelasPagas() {
        tela.quitar();
        // Settling before calcular only asks for the value to be computed first.
        assertTrue(Apoio.viu("calcule a quitação"));
        tela.txtPagas.setText("4");
        tela.calcular();
        // This is the balance after 4 of the 12 payments of 945.60: 10000 × 1.02⁴ less the
        // payments grown to that point, ≈ 6926.95. The field holds it without grouping, and the
        // table shows it formatted in column 10.
        assertEquals("6926.95", tela.txtValorQuita.getText());
        String id = tela.id;
        int logs = Apoio.logs("Alteração", "emprestimo", id);
        tela.quitar();
        assertEquals("Quitado", situacaoDoSelecionado(id));
        assertEquals(String.format("%,.2f", 6926.95), tela.TabEmprestimos.getValueAt(Apoio.linha(tela.TabEmprestimos, 0, id), 10));
        assertEquals(logs + 1, Apoio.logs("Alteração", "emprestimo", id));
    }

    @Test
    public void cancelaOSelecionado() {
        String id = tela.id;
        tela.cancelar();
        assertEquals("Cancelado", situacaoDoSelecionado(id));
    }

    @Test
    public void soAdministradorApaga() {
        String id = tela.id;
        assertTrue(tela.btnApagar.isEnabled());
        tela.apagar();
        tela.pesquisar();
        assertEquals(-1, Apoio.linha(tela.TabEmprestimos, 0, id));
        // Delete is enabled for admin. A new TelaVerificarEmp built while an Atendentes user is in
        // session has it disabled.
        Sessao.setUsuario(Apoio.novoUsuario("Atendentes", true));
        assertFalse(new TelaVerificarEmp().btnApagar.isEnabled());
    }
}
