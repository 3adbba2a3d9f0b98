/*
 * Builds Price and SAC tables for 1000 at 10% in 2 payments, with and without one period of grace.
 * Each table is printed into five columns (period, interest, amortization, payment, balance) and
 * three total fields, and every cell is compared. The file also checks the settlement balance
 * calcularQuitacao gives after some payments.
 */
package Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class TabelasTest {
    private final JTable tab = Apoio.tabela(5);
    private final JTextField juros = new JTextField(), amort = new JTextField(), parce = new JTextField();

    private static String f(double valor) {
        return String.format("%,.2f", valor);
    }

    /**
     * Rows must match cell by cell and in count; the totals are interest, amortization and
     * payments, in that order.
     */
    private void confere(String[] totais, String[]... linhas) {
        for (int i = 0; i < linhas.length; i++) {
            for (int c = 0; c < 5; c++) {
                assertEquals(linhas[i][c], tab.getValueAt(i, c));
            }
        }
        assertEquals(linhas.length, tab.getRowCount());
        assertArrayEquals(totais, new String[]{juros.getText(), amort.getText(), parce.getText()});
    }

    @Test
    public void priceTemParcelasIguais() {
        Tabelas t = new Tabelas();
        t.montaTabelaPrice(1000, 10, 2, 0);
        t.imprimirTabela(tab, juros, amort, parce);
        // Price payment is 1000 × 0.1 / (1 − 1.1^−2) = 576.19. The first interest of 100 leaves
        // 476.19 amortized and 523.81 owed.
        confere(new String[]{f(152.38), f(1000), f(1152.38)},
                new String[]{"0", f(0), f(0), f(0), f(1000)},
                new String[]{"1", f(100), f(476.19), f(576.19), f(523.81)},
                new String[]{"2", f(52.38), f(523.81), f(576.19), f(0)});
    }

    @Test
    public void sacTemAmortizacoesIguais() {
        Tabelas t = new Tabelas();
        t.montaTabelaSac(1000, 10, 2, 0);
        t.imprimirTabela(tab, juros, amort, parce);
        // SAC amortizes 1000 / 2 = 500 each time, so interest falls from 100 to 50.
        confere(new String[]{f(150), f(1000), f(1150)},
                new String[]{"0", f(0), f(0), f(0), f(1000)},
                new String[]{"1", f(100), f(500), f(600), f(500)},
                new String[]{"2", f(50), f(500), f(550), f(0)});
    }

    @Test
    public void carenciaSomaOsJurosAoSaldo() {
        Tabelas t = new Tabelas();
        t.montaTabelaPrice(1000, 10, 2, 1);
        t.imprimirTabela(tab, juros, amort, parce);
        // One period of grace adds 10% to the balance, making 1100 before the Price payments, so
        // each payment is 576.19 × 1.1 = 633.81.
        confere(new String[]{f(167.62), f(1100), f(1267.62)},
                new String[]{"0", f(0), f(0), f(0), f(1100)},
                new String[]{"1", f(110), f(523.81), f(633.81), f(576.19)},
                new String[]{"2", f(57.62), f(576.19), f(633.81), f(0)});
        t.montaTabelaSac(1000, 10, 2, 1);
        t.imprimirTabela(tab, juros, amort, parce);
        // SAC with grace pays 110 interest plus 1100 / 2 = 550 amortized.
        assertEquals(f(660), tab.getValueAt(1, 3));
    }

    @Test
    public void quitacaoEOSaldoAposAsParcelasPagas() {
        Tabelas t = new Tabelas();
        JTextField quita = new JTextField();
        t.calcularQuitacao("Price", 1000, 10, 2, 0, 1, quita);
        // Settlement text is plain, two decimals with a dot, unlike the grouped table cells;
        // 523.81 is the balance left after one Price payment.
        assertEquals("523.81", quita.getText());
        t.calcularQuitacao("SAC", 1000, 10, 2, 1, 1, quita);
        // The balance is 1100 after grace, less one SAC amortization of 550.
        assertEquals("550.00", quita.getText());
        t.calcularQuitacao("Price", 1000, 10, 2, 0, 0, quita);
        // Nothing paid leaves the whole 1000, and both payments made leave 0.
        assertEquals("1000.00", quita.getText());
        t.calcularQuitacao("Price", 1000, 10, 2, 0, 2, quita);
        assertEquals("0.00", quita.getText());
    }
}
