/*
 * Writes a log line with a number unique to the run through TelaAtendimento.registrarLog, then
 * finds it by number, type and table. Column 5 shows the user in upper case, and a different type
 * finds nothing.
 */
package Fronteira;

import static org.junit.Assert.assertEquals;

import Utils.Apoio;
import Utils.Sessao;

import org.junit.Test;

public class TelaVerificarLogAlteraTest {

    @Test
    public void achaPorFiltroTipoETabela() {
        Apoio.mensagens.clear();
        Sessao.setUsuario("admin");
        String numero = String.valueOf(System.nanoTime() % 1000000000L);
        TelaAtendimento.registrarLog("Inclusão", "cliente", numero);
        TelaVerificarLogAltera tela = new TelaVerificarLogAltera();
        tela.txtFiltro.setText(numero);
        tela.cbTipo.setSelectedItem("Inclusão");
        tela.cbTabela.setSelectedItem("cliente");
        tela.pesquisar();
        assertEquals("ADMIN", tela.TabLog.getValueAt(0, 5));
        tela.cbTipo.setSelectedItem("Exclusão");
        tela.pesquisar();
        assertEquals(0, tela.TabLog.getRowCount());
    }
}
