/*
 * Logs a user in: the account must be active and the password must match. The name then goes into
 * the session, the main screen is opened through the controller and this window closes. Signing in
 * with the literal default password first demands a new one, typed twice.
 */
package Fronteira;

import Controle.CtrlTelaLogin;

import Utils.Sessao;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The start of the program. Whoever logs in with the default password "senha" chooses a new one
 * first.
 */
public class TelaLogin extends JFrame {
    JTextField txtUsuario = new JTextField(15);
    JPasswordField txtSenha = new JPasswordField(15);
    JButton btnEntrar = new JButton("Entrar");

    public TelaLogin() {
        super("Login");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JPanel painel = new JPanel(new GridLayout(0, 2, 5, 5));
        painel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        painel.add(new JLabel("Usuário:"));
        painel.add(txtUsuario);
        painel.add(new JLabel("Senha:"));
        painel.add(txtSenha);
        painel.add(new JLabel());
        painel.add(btnEntrar);
        add(painel);
        btnEntrar.addActionListener(e -> entrar());
        // Pressing Enter in either field presses Entrar.
        getRootPane().setDefaultButton(btnEntrar);
        pack();
        setLocationRelativeTo(null);
    }

    void entrar() {
        CtrlTelaLogin controle = new CtrlTelaLogin();
        String usuario = txtUsuario.getText();
        String senha = new String(txtSenha.getPassword());
        // Active status is checked before the password. Either failure gives the same message.
        if (!controle.verificaAtivo(usuario) || !controle.obterLogin(usuario, senha)) {
            JOptionPane.showMessageDialog(this, "Usuário ou senha inválidos, ou usuário inativo.", "Login", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The typed password has just been accepted, so only accounts still on the default reach
        // this branch.
        if (senha.equals("senha")) {
            JPasswordField nova = new JPasswordField(), repete = new JPasswordField();
            Object[] campos = {"Você usa a senha padrão. Nova senha:", nova, "Repita a nova senha:", repete};
            if (JOptionPane.showConfirmDialog(this, campos, "Alterar senha", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                // Cancelling leaves the user logged out and this window open.
                return;
            }
            String novaSenha = new String(nova.getPassword());
            // An empty or mismatched new password aborts the whole login, not just the change.
            if (novaSenha.isEmpty() || !novaSenha.equals(new String(repete.getPassword()))) {
                JOptionPane.showMessageDialog(this, "As senhas estão vazias ou não conferem.", "Login", JOptionPane.WARNING_MESSAGE);
                return;
            }
            controle.alterarSenha(novaSenha, usuario);
        }
        // Set only after any password change and before the main screen opens. TelaAtendimento
        // reads Sessao.usuario for its title and log lines.
        Sessao.setUsuario(usuario);
        controle.telaAtendimento();
        dispose();
    }

    public static void main(String[] args) {
        // Builds the window on the Swing event thread.
        SwingUtilities.invokeLater(() -> new TelaLogin().setVisible(true));
    }
}
