/*
 * Drives the loan simulation screen. The full constructor stores the loan terms and the output
 * widgets for the Price and SAC schedules. CalculaTabelas then builds each schedule with Tabelas
 * and prints it into its table and its three total fields. Saving a contracted loan and producing
 * a PDF take all their values as arguments and never read the stored state, so they work with the
 * empty constructor.
 */
package Controle;

import DAO.EmprestimoDAO;

import Utils.Tabelas;

import javax.swing.JTable;
import javax.swing.JTextField;

public class CtrlTelaSimularContratarEmp {
        
    private double ValorEmp,Parcelas,Taxa;
    private int Carencia;
    private JTable TabPrice,TabSac;
    private JTextField txtJurosPrice,txtAmortPrice,txtParcePrice,txtJurosSac,txtAmortSac,txtParceSac;

    public CtrlTelaSimularContratarEmp(){}
    
    public CtrlTelaSimularContratarEmp(double ValorEmp,double Parcelas,double Taxa, int Carencia,JTable TabPrice,JTable TabSac,
            JTextField txtJurosPrice,JTextField txtAmortPrice,JTextField txtParcePrice,JTextField txtJurosSac,JTextField txtAmortSac,JTextField txtParceSac){
        
        this.ValorEmp = ValorEmp; 
        this.Parcelas = Parcelas;
        this.Taxa = Taxa;
        this.Carencia = Carencia;
        this.txtJurosPrice = txtJurosPrice;
        this.txtAmortPrice = txtAmortPrice;
        this.txtParcePrice = txtParcePrice;
        this.txtJurosSac = txtJurosSac;
        this.txtAmortSac = txtAmortSac;
        this.txtParceSac = txtParceSac;
        this.TabPrice = TabPrice; 
        this.TabSac = TabSac; 
        
    }
    
    /**
     * Reuses one Tabelas for both schedules, printing each one right after building it. With the
     * empty constructor it passes zero terms and null widgets.
     */
    public void CalculaTabelas(){
        Tabelas calcTab = new Tabelas();
        calcTab.montaTabelaPrice(ValorEmp, Taxa, Parcelas, Carencia);
        calcTab.imprimirTabela(TabPrice, txtJurosPrice, txtAmortPrice, txtParcePrice);
        calcTab.montaTabelaSac(ValorEmp, Taxa, Parcelas, Carencia);
        calcTab.imprimirTabela(TabSac, txtJurosSac, txtAmortSac, txtParceSac);         
    }
    
    /**
     * Every value arrives as a string and goes unchanged to EmprestimoDAO.
     */
    public void salvarEmprestimo(String tipo,String situacao,String valor_financiado,
    String val_parcela,String val_amort,String parcelas,String taxa,String carencia,String data_emprestimo,String cliente,String fk_cliente_cpf){
        EmprestimoDAO salvar;
        salvar = new EmprestimoDAO();
        salvar.salvarEmprestimo (tipo, situacao, valor_financiado, val_parcela, val_amort, parcelas, taxa, carencia, data_emprestimo, cliente, fk_cliente_cpf);
    }
    
    public void gerarPDF(String tipo,double valorEmp, double taxa, double parcelas, int carencia,String TextoDoc){
        Tabelas pdf;
        pdf = new Tabelas(); 
        pdf.gerarPDF(tipo, valorEmp, taxa, parcelas, carencia, TextoDoc);
    }
}
