/*
 * Shows clients in a table and edits them through a form of twelve text fields, each labelled by
 * the header of the same index. Selecting a row copies its first twelve cells into the fields and
 * keeps the row's CPF in cpfAtual. gravar then either inserts the form as a new client or updates
 * the client with that CPF, writes a log line and reloads. Every reload through pesquisar clears
 * cpfAtual, so altering or deleting needs a row selected after the last reload.
 */
package Fronteira;

import Controle.CtrlTelaCadastrarClientes;
import Controle.CtrlTelaGerenciarUsr;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.time.LocalDate;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Clients: the table lists them, a click on a row fills the form, whose values are saved as a new
 * client or replace those of the row clicked (cpfAtual).
 */
public class TelaCadastrarClientes extends JFrame {
    /**
     * Only the first twelve headers label form fields. Cadastro, the thirteenth, has no field and
     * gets today's date on each save.
     */
    static final String[] COLUNAS = {"CPF", "Nome", "Sexo", "Nascimento (dd/mm/aaaa)", "Salário", "Outros empréstimos", "Margem",
        "Situação", "Telefone fixo", "Celular", "Email", "Endereço", "Cadastro"};
    JTextField txtCpf = new JTextField(), txtNome = new JTextField(), txtSexo = new JTextField(), txtDataNascimento = new JTextField(),
            txtSalario = new JTextField(), txtOutrosEmprestimos = new JTextField(), txtMargem = new JTextField(), txtSituacao = new JTextField(),
            txtTelFixo = new JTextField(), txtTelCelular = new JTextField(), txtEmail = new JTextField(), txtEndereco = new JTextField(),
            txtFiltro = new JTextField(15);
    /**
     * The order must match COLUNAS and the table's columns, since both the form layout and
     * selecionar pair them by index.
     */
    JTextField[] campos = {txtCpf, txtNome, txtSexo, txtDataNascimento, txtSalario, txtOutrosEmprestimos, txtMargem, txtSituacao,
        txtTelFixo, txtTelCelular, txtEmail, txtEndereco};
    /**
     * The chosen item's text goes to obterClientes unchanged as the column to search.
     */
    JComboBox<String> cbColuna = new JComboBox<>(new String[]{"Qualquer", "CPF", "Salario", "Nome", "Sexo", "Situacao", "Telfixo",
        "Telcelular", "Email", "Endereco"});
    JTable TabClientes = TelaAtendimento.tabela(COLUNAS);
    /**
     * The CPF of the row last selected, as the table holds it. It is the key given to
     * alterarCliente and apagarCliente.
     */
    String cpfAtual;

    public TelaCadastrarClientes() {
        super("Clientes");
        JPanel formulario = new JPanel(new GridLayout(0, 4, 5, 5));
        for (int i = 0; i < campos.length; i++) {
            formulario.add(new JLabel(COLUNAS[i]));
            formulario.add(campos[i]);
        }
        JPanel norte = new JPanel(new BorderLayout());
        norte.add(formulario);
        norte.add(TelaAtendimento.linha("Pesquisar por", cbColuna, txtFiltro, TelaAtendimento.acao("Pesquisar", this::pesquisar),
                TelaAtendimento.acao("Salvar", () -> gravar(true)), TelaAtendimento.acao("Alterar", () -> gravar(false)),
                TelaAtendimento.acao("Apagar", this::apagar)), BorderLayout.SOUTH);
        add(norte, BorderLayout.NORTH);
        add(new JScrollPane(TabClientes));
        TabClientes.getSelectionModel().addListSelectionListener(e -> selecionar());
        // Fills the table at once, with the first column choice and an empty filter.
        pesquisar();
        setSize(1100, 600);
        setLocationRelativeTo(null);
    }

    void pesquisar() {
        cpfAtual = null;
        new CtrlTelaCadastrarClientes().obterClientes(TabClientes, cbColuna.getSelectedItem().toString(), txtFiltro.getText());
    }

    private void selecionar() {
        int linha = TabClientes.getSelectedRow();
        if (linha < 0) {
            return;
        }
        for (int i = 0; i < campos.length; i++) {
            // Cells are cast to String, so the model must hold text in these twelve columns.
            campos[i].setText((String) TabClientes.getValueAt(linha, i));
        }
        cpfAtual = txtCpf.getText();
        // Left-pads the shown CPF to eleven digits, e.g. 1234567890 becomes 01234567890, while
        // cpfAtual keeps the table's form.
        txtCpf.setText(String.format("%011d", Long.parseLong(cpfAtual)));
    }

    /**
     * Saves a new client, or alters the one selected; the CPF goes as digits, dates and amounts
     * as PostgreSQL reads them.
     */
    void gravar(boolean novo) {
        // Strips dots and hyphens, so 012.345.678-90 and 01234567890 both reach the check as
        // 01234567890.
        String cpf = txtCpf.getText().replace(".", "").replace("-", "");
        // Only the exact result CPF Inválido stops the save. The CPF check runs before the
        // selection check, so an invalid CPF is reported even with no row selected.
        if (new CtrlTelaGerenciarUsr().verificaCPF(cpf).equals("CPF Inválido")) {
            JOptionPane.showMessageDialog(this, "CPF Inválido", "Clientes", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (!novo && !TelaAtendimento.selecionado(this, cpfAtual)) {
            return;
        }
        CtrlTelaCadastrarClientes controle;
        try {
            // A birth date not in dd/MM/yyyy, or any unparsable amount, stops the save before
            // anything is written.
            controle = new CtrlTelaCadastrarClientes(cpf, txtNome.getText(), txtSexo.getText(), TelaAtendimento.data(txtDataNascimento.getText()),
                    TelaAtendimento.numero(txtSalario.getText()), TelaAtendimento.numero(txtOutrosEmprestimos.getText()),
                    TelaAtendimento.numero(txtMargem.getText()), txtSituacao.getText(), txtTelFixo.getText(), txtTelCelular.getText(),
                    txtEmail.getText(), txtEndereco.getText(), LocalDate.now().toString());
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(this, "Data de nascimento (dd/mm/aaaa) ou valor inválido.", "Clientes", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (novo) {
            controle.salvarCliente();
            TelaAtendimento.registrarLog("Inclusão", "cliente", cpf);
        } else {
            // The selected CPF is the key, while the typed CPF goes in as a value. The log line
            // records the typed one.
            controle.alterarCliente(cpfAtual);
            TelaAtendimento.registrarLog("Alteração", "cliente", cpf);
        }
        pesquisar();
    }

    void apagar() {
        // Both checks short-circuit, so no confirmation is asked unless a row is selected.
        if (TelaAtendimento.selecionado(this, cpfAtual) && TelaAtendimento.confirma(this, "Apagar o cliente " + txtNome.getText() + "?")) {
            new CtrlTelaCadastrarClientes().apagarCliente(cpfAtual);
            TelaAtendimento.registrarLog("Exclusão", "cliente", cpfAtual);
            pesquisar();
        }
    }
}
