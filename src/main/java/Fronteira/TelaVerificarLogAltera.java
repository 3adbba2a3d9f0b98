/*
 * Lists log lines for a date range, a free-text filter, a change type and a table. It queries once
 * on opening and again on each Pesquisar.
 */
package Fronteira;

import Controle.CtrlTelaVerificarLogAltera;

import java.awt.BorderLayout;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * The log of changes, for administrators; the filter matches the user name, the number, the type
 * or the table.
 */
public class TelaVerificarLogAltera extends JFrame {
    JTextField txtDataIni = new JTextField(8), txtDataFin = new JTextField(8), txtFiltro = new JTextField(12);
    /**
     * Types are the three that registrarLog is called with, and table names are those the screens
     * log: cliente, usuario and emprestimo.
     */
    JComboBox<String> cbTipo = new JComboBox<>(new String[]{"Todos", "Inclusão", "Alteração", "Exclusão"}),
            cbTabela = new JComboBox<>(new String[]{"Todas", "cliente", "usuario", "emprestimo"});
    JTable TabLog = TelaAtendimento.tabela("Id", "Data e hora", "Tipo", "Tabela", "Número", "Usuário");

    public TelaVerificarLogAltera() {
        super("Log de alterações");
        // Both dates start as today, in dd/MM/yyyy.
        txtDataIni.setText(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        txtDataFin.setText(txtDataIni.getText());
        add(TelaAtendimento.linha("De (dd/mm/aaaa)", txtDataIni, "até", txtDataFin, "Filtro", txtFiltro, "Tipo", cbTipo, "Tabela", cbTabela,
                TelaAtendimento.acao("Pesquisar", this::pesquisar)), BorderLayout.NORTH);
        add(new JScrollPane(TabLog));
        pesquisar();
        setSize(1000, 500);
        setLocationRelativeTo(null);
    }

    void pesquisar() {
        // Dates go as typed; the first item of each combo becomes an empty filter.
        new CtrlTelaVerificarLogAltera().obterLogs(TabLog, txtDataIni.getText(), txtDataFin.getText(), txtFiltro.getText(),
                TelaAtendimento.filtro(cbTipo), TelaAtendimento.filtro(cbTabela));
    }
}
