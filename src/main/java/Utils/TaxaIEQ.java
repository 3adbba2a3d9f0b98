/*
 * Converts a percent rate into the equivalent compounded rate for a period quer/tenho times as
 * long, also in percent.
 */
package Utils;

public class TaxaIEQ {
	
	private double quer;
	private double tenho;
	private double i;
	
	public TaxaIEQ() {
		
	}
	
	public TaxaIEQ(double quer, double tenho, double i) {
		this.quer = quer;
		this.tenho = tenho;
		this.i = i;
	}
	
	public double calcIEQ()
	{
		double n = quer/tenho;
		
		//converter de % para decimal
		double taxa = i/100;
		// For example, i 1, quer 12 and tenho 1 give about 12.68.
		double ieq = (Math.pow((1+taxa), n) - 1) * 100;
		
		return ieq;
	}
	
}
