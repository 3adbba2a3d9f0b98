/*
 * Finds clients by a filter and lets the user pick one. It simulates a loan from the typed amount,
 * instalments, monthly rate and grace months, filling a Price and a SAC table side by side. The
 * parsed inputs are kept in fields, and contratar and gerarPDF reuse them, so edits made after
 * Simular count only once it runs again. Contracting or printing needs a picked client and at
 * least one simulation.
 */
package Fronteira;

import Controle.CtrlTelaSimularContratarEmp;

import DAO.SimuladorDAO;

import Entidade.Cliente;

import Utils.Tabelas;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Simulates a loan in both systems, Price and SAC, and contracts the one chosen for the client
 * found. The contract and the PDF use the values of the tables shown, not what was typed since.
 */
public class TelaSimularContratarEmp extends JFrame {
    /**
     * The grace months start at zero.
     */
    JTextField txtFiltro = new JTextField(12), txtValor = new JTextField(8), txtParcelas = new JTextField(4), txtTaxa = new JTextField(4),
            txtCarencia = new JTextField("0", 4);
    JTextField txtJurosPrice = new JTextField(8), txtAmortPrice = new JTextField(8), txtParcePrice = new JTextField(8),
            txtJurosSac = new JTextField(8), txtAmortSac = new JTextField(8), txtParceSac = new JTextField(8);
    JComboBox<String> cbClientes = new JComboBox<>();
    JLabel lblCliente = new JLabel();
    JTable TabPrice = TelaAtendimento.tabela(Tabelas.COLUNAS), TabSac = TelaAtendimento.tabela(Tabelas.COLUNAS);
    /**
     * Kept in the same order as the combo's items, so the selected index picks the client.
     */
    ArrayList<Cliente> clientes = new ArrayList<>();
    /**
     * Set by the first successful Simular and not reset afterwards.
     */
    boolean simulado;
    /**
     * The inputs of the last Simular, assigned one by one as each parses.
     */
    double valor, taxa;
    int parcelas, carencia;

    public TelaSimularContratarEmp() {
        super("Simular e contratar empréstimo");
        JPanel norte = new JPanel(new GridLayout(0, 1));
        norte.add(TelaAtendimento.linha("Cliente (CPF ou nome)", txtFiltro, TelaAtendimento.acao("Buscar", this::buscar), cbClientes, lblCliente));
        norte.add(TelaAtendimento.linha("Valor", txtValor, "Parcelas", txtParcelas, "Taxa (% ao mês)", txtTaxa, "Carência (meses)", txtCarencia,
                TelaAtendimento.acao("Simular", this::simular)));
        add(norte, BorderLayout.NORTH);
        JPanel tabelas = new JPanel(new GridLayout(1, 2, 5, 5));
        tabelas.add(painel("Price", TabPrice, txtJurosPrice, txtAmortPrice, txtParcePrice));
        tabelas.add(painel("SAC", TabSac, txtJurosSac, txtAmortSac, txtParceSac));
        add(tabelas);
        cbClientes.addActionListener(e -> mostrarCliente());
        setSize(1150, 600);
        setLocationRelativeTo(null);
    }

    private JPanel painel(String tipo, JTable tabela, JTextField txtJuros, JTextField txtAmort, JTextField txtParce) {
        JPanel painel = new JPanel(new BorderLayout());
        // Each contract button is bound to its own panel's table, so Price contracts read TabPrice
        // and SAC contracts read TabSac.
        painel.add(TelaAtendimento.linha("Tabela " + tipo, TelaAtendimento.acao("Contratar " + tipo, () -> contratar(tipo, tabela)),
                TelaAtendimento.acao("Gerar PDF " + tipo, () -> gerarPDF(tipo))), BorderLayout.NORTH);
        painel.add(new JScrollPane(tabela));
        painel.add(TelaAtendimento.linha("Juros", txtJuros, "Amortização", txtAmort, "Prestações", txtParce), BorderLayout.SOUTH);
        // The totals are written only by the simulation.
        txtJuros.setEditable(false);
        txtAmort.setEditable(false);
        txtParce.setEditable(false);
        return painel;
    }

    void buscar() {
        clientes = SimuladorDAO.obterClientes(txtFiltro.getText());
        cbClientes.removeAllItems();
        // The items are added in the order of clientes, so index i of the combo is index i of the
        // list.
        for (Cliente cliente : clientes) {
            cbClientes.addItem(cliente.getNome() + " - " + cliente.getCpf());
        }
    }

    private void mostrarCliente() {
        int i = cbClientes.getSelectedIndex();
        // A negative index means nothing is picked, and the line is blanked instead of reading
        // clientes.
        lblCliente.setText(i < 0 ? "" : "Salário: " + clientes.get(i).getSalario() + "  Outros empréstimos: " + clientes.get(i).getOutros_emprestimos());
    }

    void simular() {
        try {
            // Double.parseDouble ignores the locale, so the decimal mark must be a point, e.g.
            // 1500.50, not 1500,50.
            valor = Double.parseDouble(txtValor.getText());
            parcelas = Integer.parseInt(txtParcelas.getText());
            taxa = Double.parseDouble(txtTaxa.getText());
            carencia = Integer.parseInt(txtCarencia.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Valor, parcelas, taxa e carência devem ser números, com ponto decimal.", "Simulação", JOptionPane.WARNING_MESSAGE);
            return;
        }
        new CtrlTelaSimularContratarEmp(valor, parcelas, taxa, carencia, TabPrice, TabSac,
                txtJurosPrice, txtAmortPrice, txtParcePrice, txtJurosSac, txtAmortSac, txtParceSac).CalculaTabelas();
        simulado = true;
    }

    /**
     * The client picked, or null, after telling the user, while no client is picked or nothing
     * has been simulated.
     */
    private Cliente escolhido() {
        if (cbClientes.getSelectedIndex() < 0 || !simulado) {
            JOptionPane.showMessageDialog(this, "Escolha um cliente e simule o empréstimo antes.", "Simulação", JOptionPane.WARNING_MESSAGE);
            return null;
        }
        return clientes.get(cbClientes.getSelectedIndex());
    }

    /**
     * Contracts with the first instalment and amortization of the table shown.
     */
    void contratar(String tipo, JTable tabela) {
        Cliente cliente = escolhido();
        if (cliente == null) {
            return;
        }
        try {
            // Row 1 is the first instalment: column 3 is its instalment and column 2 its
            // amortization. Both cells are formatted in the default locale and parsed back the
            // same way through numero, e.g. 1.234,56 in a Brazilian locale becomes 1234.56.
            new CtrlTelaSimularContratarEmp().salvarEmprestimo(tipo, "Ativo", String.valueOf(valor), TelaAtendimento.numero((String) tabela.getValueAt(1, 3)),
                    TelaAtendimento.numero((String) tabela.getValueAt(1, 2)), String.valueOf(parcelas), String.valueOf(taxa), String.valueOf(carencia),
                    LocalDate.now().toString(), cliente.getNome(), cliente.getCpf());
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(this, "A tabela não tem valores válidos.", "Simulação", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The log line keeps the client's CPF as its number.
        TelaAtendimento.registrarLog("Inclusão", "emprestimo", cliente.getCpf());
    }

    void gerarPDF(String tipo) {
        Cliente cliente = escolhido();
        if (cliente != null) {
            // The heading groups the amount by the default locale, e.g. 15000 shows as 15,000.00
            // or 15.000,00.
            new CtrlTelaSimularContratarEmp().gerarPDF(tipo, valor, taxa, parcelas, carencia, "Cliente: " + cliente.getNome() + " (CPF " + cliente.getCpf()
                    + ")\nEmpréstimo " + tipo + " de " + String.format("%,.2f", valor) + " em " + parcelas + " parcelas, taxa de " + taxa
                    + "% ao mês, carência de " + carencia + " meses");
        }
    }
}
