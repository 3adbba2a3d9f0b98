/*
 * Lists users in a table and edits them through a small form. Selecting a row copies its name,
 * login, group, email and active state into the form and keeps its id. pesquisar reloads the table
 * and drops that id. Save, alter and delete each pass the form to the controller, write a log line
 * and reload.
 */
package Fronteira;

import Controle.CtrlTelaGerenciarUsr;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.time.LocalDate;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Users, for administrators: a click on a row fills the form and keeps that user's id.
 */
public class TelaGerenciarUsr extends JFrame {
    JTextField txtNome = new JTextField(15), txtUsuario = new JTextField(10), txtEmail = new JTextField(15);
    /**
     * The group is set by item text, so a row whose group is neither of these leaves the previous
     * choice in place.
     */
    JComboBox<String> txtGrupo = new JComboBox<>(new String[]{"Administradores", "Atendentes"});
    JCheckBox chkAtivo = new JCheckBox("Ativo", true), chkReiniciarSenha = new JCheckBox("Reiniciar senha");
    JTable TabUsuarios = TelaAtendimento.tabela("Id", "Nome", "Usuário", "Grupo", "Senha", "Email", "Situação", "Cadastro");
    /**
     * The selected row's id, as text; null until a row is picked and after each reload.
     */
    String id;

    public TelaGerenciarUsr() {
        super("Usuários");
        JPanel norte = new JPanel(new GridLayout(0, 1));
        norte.add(TelaAtendimento.linha("Nome", txtNome, "Usuário", txtUsuario, "Email", txtEmail, "Grupo", txtGrupo));
        norte.add(TelaAtendimento.linha(chkAtivo, chkReiniciarSenha, TelaAtendimento.acao("Salvar", this::salvar), TelaAtendimento.acao("Alterar", this::alterar),
                TelaAtendimento.acao("Apagar", this::apagar)));
        add(norte, BorderLayout.NORTH);
        add(new JScrollPane(TabUsuarios));
        TabUsuarios.getSelectionModel().addListSelectionListener(e -> selecionar());
        pesquisar();
        setSize(950, 500);
        setLocationRelativeTo(null);
    }

    void pesquisar() {
        id = null;
        new CtrlTelaGerenciarUsr().obterUsuarios(TabUsuarios);
    }

    private void selecionar() {
        int linha = TabUsuarios.getSelectedRow();
        if (linha >= 0) {
            id = (String) TabUsuarios.getValueAt(linha, 0);
            txtNome.setText((String) TabUsuarios.getValueAt(linha, 1));
            txtUsuario.setText((String) TabUsuarios.getValueAt(linha, 2));
            txtGrupo.setSelectedItem(TabUsuarios.getValueAt(linha, 3));
            txtEmail.setText((String) TabUsuarios.getValueAt(linha, 5));
            // Only the exact text Ativo in the situation column ticks the box.
            chkAtivo.setSelected(TabUsuarios.getValueAt(linha, 6).equals("Ativo"));
            // Cleared on every selection so a password reset is not carried over from the previous
            // row.
            chkReiniciarSenha.setSelected(false);
        }
    }

    private CtrlTelaGerenciarUsr controle() {
        // Built anew for each action from the current form and today's date; id is null when no
        // row has been picked.
        return new CtrlTelaGerenciarUsr(id, txtNome, txtUsuario, txtEmail, txtGrupo, chkAtivo.isSelected(), LocalDate.now().toString());
    }

    void salvar() {
        controle().salvarUsuario();
        // Logged without a number, since this screen has no id for the user just added.
        TelaAtendimento.registrarLog("Inclusão", "usuario", null);
        pesquisar();
    }

    void alterar() {
        if (TelaAtendimento.selecionado(this, id)) {
            controle().alterarUsuario(chkReiniciarSenha.isSelected());
            TelaAtendimento.registrarLog("Alteração", "usuario", id);
            pesquisar();
        }
    }

    void apagar() {
        if (TelaAtendimento.selecionado(this, id) && TelaAtendimento.confirma(this, "Apagar o usuário " + txtUsuario.getText() + "?")) {
            new CtrlTelaGerenciarUsr().apagarUsuario(id);
            TelaAtendimento.registrarLog("Exclusão", "usuario", id);
            pesquisar();
        }
    }
}
