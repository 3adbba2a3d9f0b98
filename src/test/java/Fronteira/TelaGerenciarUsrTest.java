/*
 * Drives the user management screen as admin. Users are made either by typing into the form and
 * calling salvar or through Apoio.novoUsuario, found by login in column 2 of TabUsuarios, then
 * altered or deleted through the selected row. Column 4 shows the password state, Padrão or
 * Privada, and column 6 shows Ativo or Inativo, with each change checked against today's log
 * count. The last test checks which TelaAtendimento buttons the session's group enables.
 */
package Fronteira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Controle.CtrlTelaLogin;

import Utils.Apoio;
import Utils.Sessao;

import java.awt.Component;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

public class TelaGerenciarUsrTest {
    private TelaGerenciarUsr tela;

    @Before
    public void abre() {
        Sessao.setUsuario("admin");
        tela = new TelaGerenciarUsr();
    }

    private int seleciona(String usuario) {
        // Searches again first, so that users saved through other code are in the table.
        tela.pesquisar();
        int linha = Apoio.linha(tela.TabUsuarios, 2, usuario);
        tela.TabUsuarios.setRowSelectionInterval(linha, linha);
        return linha;
    }

    @Test
    public void cadastraComSenhaPadraoEAtivo() {
        int logs = Apoio.logs("Inclusão", "usuario", "");
        tela.txtNome.setText("Paulo");
        // The time-based suffix keeps the login new on each run.
        tela.txtUsuario.setText("paulo" + System.nanoTime() % 100000);
        tela.salvar();
        // The table lists the login in upper case.
        int linha = Apoio.linha(tela.TabUsuarios, 2, tela.txtUsuario.getText().toUpperCase());
        assertTrue(tela.TabUsuarios.getValueAt(linha, 4).toString().contains("Padrão"));
        assertEquals("Ativo", tela.TabUsuarios.getValueAt(linha, 6));
        assertEquals(logs + 1, Apoio.logs("Inclusão", "usuario", ""));
    }

    @Test
    public void alteraInativaEReiniciaASenha() {
        String usuario = Apoio.novoUsuario("Atendentes", true);
        new CtrlTelaLogin().alterarSenha("nova", usuario);
        // With a private password set the column shows Privada. novoUsuario names, a T and digits,
        // already match column 2 as typed.
        assertEquals("Privada", tela.TabUsuarios.getValueAt(seleciona(usuario), 4));
        tela.chkAtivo.setSelected(false);
        tela.chkReiniciarSenha.setSelected(true);
        int logs = Apoio.logs("Alteração", "usuario", tela.id);
        // The id of the selected user is kept, so the log is counted for that same user after the
        // save.
        String id = tela.id;
        tela.alterar();
        int linha = seleciona(usuario);
        assertTrue(tela.TabUsuarios.getValueAt(linha, 4).toString().contains("Padrão"));
        assertEquals("Inativo", tela.TabUsuarios.getValueAt(linha, 6));
        assertFalse(new CtrlTelaLogin().verificaAtivo(usuario));
        assertEquals(logs + 1, Apoio.logs("Alteração", "usuario", id));
    }

    @Test
    public void apagaOSelecionado() {
        String usuario = Apoio.novoUsuario("Atendentes", true);
        seleciona(usuario);
        String id = tela.id;
        int logs = Apoio.logs("Exclusão", "usuario", id);
        tela.apagar();
        assertEquals(-1, Apoio.linha(tela.TabUsuarios, 2, usuario));
        assertEquals(logs + 1, Apoio.logs("Exclusão", "usuario", id));
    }

    @Test
    public void soAdministradorUsaUsuariosELog() {
        Sessao.setUsuario(Apoio.novoUsuario("Atendentes", true));
        for (Component botao : new TelaAtendimento().botoes.getComponents()) {
            String texto = ((JButton) botao).getText();
            // The button text is the failure message. For an Atendentes user every button but
            // those two must be enabled, and each component of botoes is cast to JButton.
            assertEquals(texto, !texto.equals("Usuários") && !texto.equals("Log de alterações"), botao.isEnabled());
        }
        Sessao.setUsuario("admin");
        for (Component botao : new TelaAtendimento().botoes.getComponents()) {
            assertTrue(botao.isEnabled());
        }
    }
}
