/*
 * Splits a Price installment: amortization is the payment minus that period's interest.
 */
package Utils;

public class FormulasPrice {
	
	public static double calcAmort(double pmt, double juros)
	{
		double amort = pmt-juros;
		return amort;
	}
	
	
}
