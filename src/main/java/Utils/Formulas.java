/*
 * Compound-interest and annuity formulas, with rates as decimals per period. Static methods take
 * their inputs as arguments. Instance methods read the six fields set by the constructor, print a
 * label, write the result back into its field and return it, so later calls use values stored by
 * earlier ones.
 */
package Utils;

public class Formulas extends TaxaIEQ{
	private double PV;
	private double FV;
	private double PMT;
	private double I;
	private double N;
	private double M;
	
	public Formulas() {
		
	}
	
	public Formulas(double PV, double FV, double PMT, double I, double N, double M) {
		this.PV = PV;
		this.FV = FV;
		this.PMT = PMT;
		this.I = I;
		this.N = N;
		this.M = M;	
	}
	
	//FORMULAS ESTATICAS
	
	public static double calcPMT(double pv, double i, double n)
	{
		// This is the payment that repays pv in n equal end-of-period installments. For pv 1000, i
		// 0.01 and n 12, (1.01)^12 is about 1.1268, which gives about 88.85.
		double pmt = (pv * (i * Math.pow((1 + i), n) / (Math.pow((1 + i),n) - 1)));
		return pmt;
	}
	public static double calcPV(double pmt, double i, double n)
	{
		double pv = pmt * ((Math.pow(1 + i, n) - 1) / ((i * Math.pow((1 + i),n))));
		return pv;
	}
	
	public static double calcSF(double si, double amort)
	{
		double sf = si - amort;
		return sf;
	}
	
	public static double calcJurosPriceSac(double si, double i)
	{
		double juros = si * i;
		return juros;
	}
	
	public static double calcFV(double pv, double i, int m)
	{
		double fv = pv * Math.pow(1 + i, m);
		return fv;
	}
	
	/////////////////////////////////////////
	
	//FORMULAS DINAMICAS
	
	public double PvNorm()
	{
		System.out.println("PV Normal");
		PV = (FV / (Math.pow((1 + I), N)));
		return PV;
	}
	
	public double fvNorm()
	{
		System.out.println("FV Normal");
		FV = (PV * (Math.pow((1 + I), N)));
		return FV;
	}
	
	public double iNorm()
	{
		System.out.println("i Normal");
		I = Math.pow(FV / PV, 1 / N) - 1;
		return I;
	}
	
	public double nNorm()
	{
		System.out.println("n Normal");
		// A ratio of logarithms gives the exponent whatever the base; FV/PV of 2 at I 0.1 gives
		// about 7.27 periods.
		N = (Math.log10(FV/PV)) / (Math.log10(1 + I));
		return N;
	}
	
	public double PVPos()
	{
		System.out.println("PV Postecipado");
		PV = PMT * (Math.pow((1 + I), N) - 1) / ((Math.pow((1 + I), N)) * (I));
		return PV;
	}
	
	public double FVPos()
	{
		System.out.println("FV Postecipado");
		FV = PMT * (Math.pow((1 + I), N) - 1) / (I);
		return FV;
	}
	
	public double PMTPos()
	{
		System.out.println("PMT Postecipado");
		PMT = PV * ((I) * (Math.pow((1 + I), N))) / (Math.pow((1 + I), N) - 1);
		return PMT;
	}
	
	public double PMTPosFV()
	{
		System.out.println("PMT Postecipado FV");
		PMT = FV * I / (Math.pow((1 + I), N) - 1);
		return PMT;
	}
	
	public double PMTPosC()
	{
		System.out.println("PV Postecipado Carência");
		// Multiplying by (1+I)^M grows the payment by M periods of interest accrued before the N
		// payments start.
		PMT = PV * ((I) * (Math.pow((1 + I), N))) / (Math.pow((1 + I), N) - 1) * (Math.pow((1 + I), M));
		return PMT;
	}
	
	public double PVAnt()
	{
		System.out.println("PV Antecipado");
		// The (1+I) factor treats each payment as made at the start of its period; the antecipado
		// PMT versions divide by it instead.
		PV = PMT * (Math.pow((1 + I), N) - 1) / ((Math.pow((1 + I), N)) * (I)) * (1 + I);
		return PV;
	}
	
	public double FVAnt()
	{
		System.out.println("FV Antecipado");
		FV = PMT * (((Math.pow((1 + I), N) - 1) / (I))) * (1 + I);
		return FV;
	}
	
	public double PMTAnt()
	{
		System.out.println("PMT Antecipado");
		PMT = PV * ((I) * (Math.pow((1 + I), N))) / (Math.pow((1 + I), N) - 1) * (1 / (1 + I));
		return PMT;
	}
	
	public double PMTAntFV()
	{
		System.out.println("PMT Antecipado FV");
		PMT = FV * I / (Math.pow((1 + I), N) - 1) * (1 / (1 + I));
		return PMT;
	}
	
}
