/*
 * Builds an amortization schedule into the shared tabela array. The schedule is then shown in a
 * Swing table, read as a payoff amount or printed to a PDF. calcularQuitacao and gerarPDF rebuild
 * the array first, so imprimirTabela shows whatever the latest build left. Totals are summed over
 * every row, including row 0, whose interest and amortization are zero.
 */
package Utils;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The amortization table of one loan, as built by the last monta call. Row 0 holds the balance
 * once the grace period (carencia) has added its interest; rows 1 to parcelas hold the instalment
 * number, interest, amortization, instalment and the balance left after it.
 */
public class Tabelas {
    public static final String[] COLUNAS = {"Parcela", "Juros", "Amortização", "Prestação", "Saldo devedor"};
    /**
     * Empty until the first build, so printing before it adds no rows and totals of zero.
     */
    private double[][] tabela = new double[0][];

    public void montaTabelaPrice(double valorEmp, double taxa, double parcelas, int carencia) {
        monta(true, valorEmp, taxa, parcelas, carencia);
    }

    public void montaTabelaSac(double valorEmp, double taxa, double parcelas, int carencia) {
        monta(false, valorEmp, taxa, parcelas, carencia);
    }

    /**
     * taxa is a percentage per month. Price pays equal instalments, SAC equal amortizations.
     */
    private void monta(boolean price, double valorEmp, double taxa, double parcelas, int carencia) {
        double i = taxa / 100;
        double saldo = Formulas.calcFV(valorEmp, i, carencia);
        double pmt = Formulas.calcPMT(saldo, i, parcelas);
        // SAC splits the starting balance evenly, e.g. 1000 over 4 instalments amortizes 250 each.
        double amortSac = saldo / parcelas;
        // One row per instalment plus row 0. parcelas is truncated to an int, so 12.7 gives 12
        // instalment rows.
        tabela = new double[(int) parcelas + 1][];
        tabela[0] = new double[]{0, 0, 0, 0, saldo};
        for (int k = 1; k < tabela.length; k++) {
            double juros = Formulas.calcJurosPriceSac(saldo, i);
            double amort = price ? FormulasPrice.calcAmort(pmt, juros) : amortSac;
            saldo = Formulas.calcSF(saldo, amort);
            // The instalment is stored as interest plus amortization, not copied from pmt.
            tabela[k] = new double[]{k, juros, amort, juros + amort, saldo};
        }
    }

    public void imprimirTabela(JTable tab, JTextField txtJuros, JTextField txtAmort, JTextField txtParce) {
        DefaultTableModel modelo = (DefaultTableModel) tab.getModel();
        // Old rows are removed before the current schedule is added.
        modelo.setNumRows(0);
        for (double[] linha : tabela) {
            modelo.addRow(linha(linha));
        }
        String[] total = linhaTotal();
        txtJuros.setText(total[1]);
        txtAmort.setText(total[2]);
        txtParce.setText(total[3]);
    }

    /**
     * Writes the balance left after parcelasPag instalments as text PostgreSQL reads.
     */
    public void calcularQuitacao(String tipo, double valorEmp, double taxa, int parcelas, int carencia, int parcelasPag, JTextField txtValorQuita) {
        monta(tipo.equals("Price"), valorEmp, taxa, parcelas, carencia);
        // Paid counts above parcelas are capped at the last row, e.g. 15 paid of 12 reads row 12,
        // and zero paid reads row 0. Locale.ROOT keeps a point, e.g. 1234.5 becomes 1234.50.
        txtValorQuita.setText(String.format(Locale.ROOT, "%.2f", arredonda(tabela[Math.min(parcelasPag, parcelas)][4])));
    }

    /**
     * Writes the file SimulacaoPrice.pdf or SimulacaoSAC.pdf in the user's home folder.
     */
    public void gerarPDF(String tipo, double valorEmp, double taxa, double parcelas, int carencia, String TextoDoc) {
        monta(tipo.equals("Price"), valorEmp, taxa, parcelas, carencia);
        // The name depends only on tipo, so each new PDF of a type overwrites the previous one.
        File arquivo = new File(System.getProperty("user.home"), "Simulacao" + tipo + ".pdf");
        try {
            Document doc = new Document();
            // The writer is attached before open, and close completes the file.
            PdfWriter.getInstance(doc, new FileOutputStream(arquivo));
            doc.open();
            doc.add(new Paragraph(TextoDoc));
            doc.add(new Paragraph("Tabela " + tipo + "\n\n"));
            PdfPTable pdf = new PdfPTable(COLUNAS.length);
            for (String celula : COLUNAS) {
                pdf.addCell(celula);
            }
            for (double[] linha : tabela) {
                for (String celula : linha(linha)) {
                    pdf.addCell(celula);
                }
            }
            for (String celula : linhaTotal()) {
                pdf.addCell(celula);
            }
            doc.add(pdf);
            doc.close();
            JOptionPane.showMessageDialog(null, "PDF gerado em:\n" + arquivo.getAbsolutePath(), "Mensagem", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            // Any failure, such as a file that can't be written, ends in this error dialog.
            JOptionPane.showMessageDialog(null, "Erro ao Gerar PDF!:\n" + ex, "Classe Tabelas", JOptionPane.ERROR_MESSAGE);
        }
    }

    private String[] linha(double[] linha) {
        // The instalment number is cast to int, so it shows without decimals.
        return new String[]{String.valueOf((int) linha[0]), formata(linha[1]), formata(linha[2]), formata(linha[3]), formata(linha[4])};
    }

    private String[] linhaTotal() {
        double[] total = new double[3];
        for (double[] linha : tabela) {
            for (int c = 0; c < 3; c++) {
                // Columns 1 to 3 are summed; the balance column is left blank in the total.
                total[c] += linha[c + 1];
            }
        }
        return new String[]{"Total", formata(total[0]), formata(total[1]), formata(total[2]), ""};
    }

    private static String formata(double valor) {
        // Grouping and decimal mark follow the default locale, the same one TelaAtendimento.numero
        // parses back.
        return String.format("%,.2f", arredonda(valor));
    }

    /**
     * To cents, so that the last balance, a rounding error away from zero, is not shown as -0.00.
     */
    private static double arredonda(double valor) {
        return Math.round(valor * 100) / 100.0;
    }
}
