/*
 * Checks ValidaCPF on valid numbers with and without dots and dash, on wrong check digits, a
 * repeated digit, a short number and a letter, and checks the dotted print.
 */
package Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidaCPFTest {

    @Test
    public void aceitaSoOsDigitosVerificadoresCertos() {
        assertTrue(ValidaCPF.isCPF("529.982.247-25"));
        assertTrue(ValidaCPF.isCPF("52998224725"));
        assertTrue(ValidaCPF.isCPF("10000000108"));
        // In 52998224725 the first check sum is 295, and 2950 % 11 = 2, so a 3 in that place
        // fails.
        assertFalse(ValidaCPF.isCPF("52998224735"));
        assertFalse(ValidaCPF.isCPF("52998224726"));
        assertFalse(ValidaCPF.isCPF("111.111.111-11"));
        assertFalse(ValidaCPF.isCPF("5299822472"));
        assertFalse(ValidaCPF.isCPF("5299822472a"));
    }

    @Test
    public void imprimeComPontosETraco() {
        assertEquals("529.982.247-25", ValidaCPF.imprimeCPF("52998224725"));
    }
}
