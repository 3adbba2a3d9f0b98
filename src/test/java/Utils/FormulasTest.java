/*
 * Expects rate 0.1 and value 121 from 100 and 121, as 100 × 1.1 × 1.1 = 121.
 */
package Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormulasTest {
    @Test
    public void taxaCompostaServeAsOutrasFormulas() {
        Formulas f = new Formulas(100, 121, 0, 0, 2, 0);
        assertEquals(0.1, f.iNorm(), 1e-9);
        assertEquals(121, f.fvNorm(), 1e-9);
    }
}
