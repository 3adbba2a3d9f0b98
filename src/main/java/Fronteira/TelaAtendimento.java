package Fronteira;

import Controle.CtrlTelaAtendimento;

import DAO.LogsDAO;

import Utils.Sessao;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The main window: one button per screen, those for administrators only enabled by
 * verificaCategoria. Also holds what every screen shares: the log line and the parts of a form.
 */
public class TelaAtendimento extends JFrame {
    JPanel botoes = new JPanel(new GridLayout(0, 1, 5, 5));
    boolean administrador = new CtrlTelaAtendimento().verificaCategoria();

    public TelaAtendimento() {
        super("Atendimento - " + Sessao.usuario);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        botoes.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        botao("Clientes", true, () -> new TelaCadastrarClientes().setVisible(true));
        botao("Simular e contratar empréstimo", true, () -> new TelaSimularContratarEmp().setVisible(true));
        botao("Empréstimos", true, () -> new TelaVerificarEmp().setVisible(true));
        botao("Usuários", administrador, () -> new TelaGerenciarUsr().setVisible(true));
        botao("Log de alterações", administrador, () -> new TelaVerificarLogAltera().setVisible(true));
        add(botoes);
        setSize(320, 260);
        setLocationRelativeTo(null);
    }

    private void botao(String texto, boolean habilitado, Runnable abre) {
        JButton botao = acao(texto, abre);
        botao.setEnabled(habilitado);
        botoes.add(botao);
    }

    /**
     * Writes a log line in the session user's name; tipo is Inclusão, Alteração or Exclusão.
     */
    static void registrarLog(String tipo, String tabela, String numero) {
        new LogsDAO().salvarLog(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), tipo, tabela, numero, Sessao.usuario);
    }

    /**
     * An amount as typed or as the tables show it, turned into text PostgreSQL reads.
     */
    static String numero(String texto) throws ParseException {
        return String.valueOf(NumberFormat.getNumberInstance().parse(texto).doubleValue());
    }

    /**
     * A date as dd/MM/yyyy, turned into text PostgreSQL reads.
     */
    static String data(String texto) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd/MM/yyyy").parse(texto));
    }

    /**
     * False, after telling the user, while no row of the table has been selected.
     */
    static boolean selecionado(Component tela, Object chave) {
        if (chave == null) {
            JOptionPane.showMessageDialog(tela, "Selecione uma linha da tabela.", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
        return chave != null;
    }

    /**
     * The item chosen, or "" for the first, which stands for all.
     */
    static String filtro(JComboBox<String> combo) {
        return combo.getSelectedIndex() == 0 ? "" : combo.getSelectedItem().toString();
    }

    static boolean confirma(Component tela, String pergunta) {
        return JOptionPane.showConfirmDialog(tela, pergunta, "Confirmação", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    static JButton acao(String texto, Runnable acao) {
        JButton botao = new JButton(texto);
        botao.addActionListener(e -> acao.run());
        return botao;
    }

    /**
     * A row of a form; each string becomes a label.
     */
    static JPanel linha(Object... itens) {
        JPanel painel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Object item : itens) {
            painel.add(item instanceof String ? new JLabel((String) item) : (Component) item);
        }
        return painel;
    }

    /**
     * A table whose cells are not edited in place.
     */
    static JTable tabela(String... colunas) {
        JTable tabela = new JTable(new DefaultTableModel(colunas, 0));
        tabela.setDefaultEditor(Object.class, null);
        return tabela;
    }
}
