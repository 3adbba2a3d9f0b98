/*
 * Searches loans by CPF, date range, type and situation, and acts on the row selected. It computes
 * a payoff for a number of paid instalments and then settles with that amount, or it cancels or
 * deletes the loan. Each action writes a log line and reloads. Every reload clears the selected id
 * and the payoff; deletion is enabled only when verificaCategoria allows it.
 */
package Fronteira;

import Controle.CtrlTelaVerificarEmp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Loans: search, and the payoff, settlement, cancellation or deletion of the one selected.
 */
public class TelaVerificarEmp extends JFrame {
    /**
     * The payoff field is read-only, so only calcular fills it.
     */
    JTextField txtCpf = new JTextField(11), txtDataIni = new JTextField(8), txtDataFin = new JTextField(8), txtPagas = new JTextField(3),
            txtValorQuita = new JTextField(8);
    /**
     * Their first items are sent as an empty filter.
     */
    JComboBox<String> cbTipo = new JComboBox<>(new String[]{"Todos", "Price", "SAC"}),
            cbSituacao = new JComboBox<>(new String[]{"Todas", "Ativo", "Quitado", "Cancelado"});
    JTable TabEmprestimos = TelaAtendimento.tabela("Id", "Tipo", "Situação", "Valor", "Parcela", "Amortização", "Parcelas", "Taxa (%)",
            "Carência", "Data", "Valor quitação", "Quitação/cancelamento", "Cliente", "CPF");
    JButton btnApagar = TelaAtendimento.acao("Apagar", this::apagar);
    String id;

    public TelaVerificarEmp() {
        super("Empréstimos");
        DateTimeFormatter formato = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // The range opens on the first day of the current month and ends today.
        txtDataIni.setText(LocalDate.now().withDayOfMonth(1).format(formato));
        txtDataFin.setText(LocalDate.now().format(formato));
        JPanel norte = new JPanel(new GridLayout(0, 1));
        norte.add(TelaAtendimento.linha("CPF do cliente", txtCpf, "De (dd/mm/aaaa)", txtDataIni, "até", txtDataFin, "Tipo", cbTipo,
                "Situação", cbSituacao, TelaAtendimento.acao("Pesquisar", this::pesquisar)));
        norte.add(TelaAtendimento.linha("Parcelas pagas", txtPagas, TelaAtendimento.acao("Calcular quitação", this::calcular), "Valor de quitação",
                txtValorQuita, TelaAtendimento.acao("Quitar", this::quitar), TelaAtendimento.acao("Cancelar", this::cancelar), btnApagar));
        add(norte, BorderLayout.NORTH);
        add(new JScrollPane(TabEmprestimos));
        txtValorQuita.setEditable(false);
        btnApagar.setEnabled(new CtrlTelaVerificarEmp().verificaCategoria());
        TabEmprestimos.getSelectionModel().addListSelectionListener(e -> selecionar());
        pesquisar();
        setSize(1150, 550);
        setLocationRelativeTo(null);
    }

    void pesquisar() {
        id = null;
        txtValorQuita.setText("");
        new CtrlTelaVerificarEmp().obterEmprestimos(TabEmprestimos, txtCpf.getText(), txtDataIni.getText(), txtDataFin.getText(),
                TelaAtendimento.filtro(cbTipo), TelaAtendimento.filtro(cbSituacao));
    }

    private void selecionar() {
        int linha = TabEmprestimos.getSelectedRow();
        if (linha >= 0) {
            id = (String) TabEmprestimos.getValueAt(linha, 0);
            // A new selection discards the previous payoff, so Quitar can't settle one loan with
            // another loan's amount.
            txtValorQuita.setText("");
        }
    }

    private String valor(int coluna) {
        // Cells hold text, so the callers parse the numbers.
        return (String) TabEmprestimos.getValueAt(TabEmprestimos.getSelectedRow(), coluna);
    }

    void calcular() {
        if (TelaAtendimento.selecionado(this, id)) {
            try {
                // Maps the row's columns: 1 type, 3 amount, 7 rate, 6 instalments, 8 grace months.
                // The amount and rate go through numero, and the counts through Integer.parseInt.
                new CtrlTelaVerificarEmp().calcularQuitacao(valor(1), Double.parseDouble(TelaAtendimento.numero(valor(3))),
                        Double.parseDouble(TelaAtendimento.numero(valor(7))), Integer.parseInt(valor(6)), Integer.parseInt(valor(8)),
                        Integer.parseInt(txtPagas.getText()), txtValorQuita);
            } catch (ParseException | RuntimeException ex) {
                // Any parse failure, of a table cell or of the paid count, gives this same
                // message.
                JOptionPane.showMessageDialog(this, "Número de parcelas pagas inválido.", "Empréstimos", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    void quitar() {
        // The payoff field is emptied by every selection and reload, so a filled field belongs to
        // the loan whose id is kept.
        if (txtValorQuita.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Selecione um empréstimo e calcule a quitação antes.", "Empréstimos", JOptionPane.WARNING_MESSAGE);
        } else {
            // The payoff goes as calcular wrote it, with a point and two decimals, and is dated
            // today.
            new CtrlTelaVerificarEmp().quitarEmprestimo("Quitado", txtValorQuita.getText(), LocalDate.now().toString(), id);
            TelaAtendimento.registrarLog("Alteração", "emprestimo", id);
            pesquisar();
        }
    }

    void cancelar() {
        // The confirmation names the loan by its id.
        if (TelaAtendimento.selecionado(this, id) && TelaAtendimento.confirma(this, "Cancelar o empréstimo " + id + "?")) {
            new CtrlTelaVerificarEmp().alterarEmprestimo("Cancelado", LocalDate.now().toString(), id);
            TelaAtendimento.registrarLog("Alteração", "emprestimo", id);
            pesquisar();
        }
    }

    void apagar() {
        if (TelaAtendimento.selecionado(this, id) && TelaAtendimento.confirma(this, "Apagar o empréstimo " + id + "?")) {
            new CtrlTelaVerificarEmp().apagarEmprestimo(id);
            TelaAtendimento.registrarLog("Exclusão", "emprestimo", id);
            pesquisar();
        }
    }
}
