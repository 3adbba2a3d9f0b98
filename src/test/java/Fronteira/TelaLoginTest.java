/*
 * Logs in through TelaLogin and judges the result by the messages caught by Apoio, by
 * Sessao.usuario, and by whether a TelaAtendimento window is showing.
 */
package Fronteira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Controle.CtrlTelaLogin;

import Utils.Apoio;
import Utils.Sessao;

import java.awt.Window;

import org.junit.Test;

public class TelaLoginTest {

    private static boolean atendimentoAberto() {
        for (Window janela : Window.getWindows()) {
            if (janela instanceof TelaAtendimento && janela.isShowing()) {
                // Disposes the window it finds, so each check starts with none showing and an
                // earlier login cannot make a later check pass.
                janela.dispose();
                return true;
            }
        }
        return false;
    }

    private static void entra(String usuario, String senha) {
        Apoio.mensagens.clear();
        TelaLogin tela = new TelaLogin();
        tela.txtUsuario.setText(usuario);
        tela.txtSenha.setText(senha);
        tela.entrar();
    }

    @Test
    public void entraSoAtivoComASenhaCerta() {
        String usuario = Apoio.novoUsuario("Administradores", true);
        new CtrlTelaLogin().alterarSenha("nova", usuario);
        entra(usuario, "errada");
        assertTrue(Apoio.viu("inválidos"));
        assertFalse(atendimentoAberto());
        // The login typed in lower case still enters, and the session keeps it as typed.
        entra(usuario.toLowerCase(), "nova");
        assertTrue(Apoio.mensagens.isEmpty());
        assertEquals(usuario.toLowerCase(), Sessao.usuario);
        assertTrue(atendimentoAberto());

        String inativo = Apoio.novoUsuario("Administradores", false);
        // Even with senha, the password the other test uses for a fresh user, an inactive user is
        // refused with the same message as a wrong password.
        entra(inativo, "senha");
        assertTrue(Apoio.viu("inválidos"));
        assertFalse(atendimentoAberto());
    }

    @Test
    public void senhaPadraoPedeUmaNova() {
        String usuario = Apoio.novoUsuario("Atendentes", true);
        entra(usuario, "senha");
        // Entering with that password shows the não conferem message and opens no window.
        assertTrue(Apoio.viu("não conferem"));
        assertFalse(atendimentoAberto());
        CtrlTelaLogin controle = new CtrlTelaLogin();
        controle.alterarSenha("outra", usuario);
        assertTrue(controle.obterLogin(usuario, "outra"));
        // After the change the old password no longer logs in.
        assertFalse(controle.obterLogin(usuario, "senha"));
    }
}
