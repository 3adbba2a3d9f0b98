package Utils;

import Controle.CtrlTelaGerenciarUsr;
import Controle.CtrlTelaVerificarLogAltera;

import DAO.Banco;

import java.awt.Component;
import java.awt.Window;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Test helper: answers yes to every JOptionPane dialog shown, keeping its message, and creates
 * users through the program's own controller.
 */
public class Apoio {
    public static final List<String> mensagens = new CopyOnWriteArrayList<>();
    /** Dialogs seen on the last look: a dialog is closed one look after it shows, since closing it
     * before its modal loop has started would leave the thread that showed it waiting forever. */
    private static final Set<Window> vistas = Collections.newSetFromMap(new WeakHashMap<>());

    static {
        Thread vigia = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(Apoio::fecha);
                } catch (Exception ex) {
                }
            }
        });
        vigia.setDaemon(true);
        vigia.start();
    }

    private static void fecha() {
        for (Window janela : Window.getWindows()) {
            if (janela.isShowing() && janela instanceof JDialog && !vistas.add(janela)) {
                for (Component c : ((JDialog) janela).getContentPane().getComponents()) {
                    if (c instanceof JOptionPane) {
                        mensagens.add(String.valueOf(((JOptionPane) c).getMessage()));
                        ((JOptionPane) c).setValue(JOptionPane.YES_OPTION);
                    }
                }
            }
        }
    }

    /** Whether a message seen since the last clear holds the text. */
    public static boolean viu(String texto) {
        return mensagens.toString().contains(texto);
    }

    /** Saves a new user with a name of its own and returns that name. */
    public static String novoUsuario(String grupo, boolean ativo) {
        String usuario = "T" + System.nanoTime() % 1000000000L;
        new CtrlTelaGerenciarUsr(null, new JTextField("Teste"), new JTextField(usuario), new JTextField("t@t"),
                new JComboBox<>(new String[]{grupo}), ativo, LocalDate.now().toString()).salvarUsuario();
        return usuario;
    }

    /** The row of the table whose column holds the value, or -1. */
    public static int linha(JTable tabela, int coluna, String valor) {
        for (int i = 0; i < tabela.getRowCount(); i++) {
            if (valor.equals(tabela.getValueAt(i, coluna))) {
                return i;
            }
        }
        return -1;
    }

    /** How many of today's log lines hold the number and are of that type and table. */
    public static int logs(String tipo, String tabela, String numero) {
        JTable tab = tabela(6);
        String hoje = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        new CtrlTelaVerificarLogAltera().obterLogs(tab, hoje, hoje, numero, tipo, tabela);
        return tab.getRowCount();
    }

    /** Connections open to the database but this count's own, once a closed one has had time to go. */
    public static int conexoes() throws Exception {
        Thread.sleep(300);
        try (Connection c = new Banco().getConexao(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT count(*) FROM pg_stat_activity WHERE datname = current_database() AND pid <> pg_backend_pid()")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    public static JTable tabela(int colunas) {
        return new JTable(new DefaultTableModel(0, colunas));
    }
}
