/*
 * Serves the loan review screen. It checks whether the session user is an administrator and lists
 * loans filtered by client, date range, type and status. It changes, deletes or settles a loan
 * through a fresh EmprestimoDAO on each call. The settlement value is computed by Tabelas into a
 * text field, separately from quitarEmprestimo, which stores it.
 */
package Controle;

import DAO.EmprestimoDAO;
import DAO.UsuarioDAO;

import Utils.Sessao;
import Utils.Tabelas;

import javax.swing.JTable;
import javax.swing.JTextField;

public class CtrlTelaVerificarEmp {
    
    public boolean verificaCategoria(){
        boolean Result;
        System.out.println("user recebido CrtVerificaEmprestimo: "+Sessao.usuario);
        UsuarioDAO us = new UsuarioDAO();
        Result = us.verificaAdm(Sessao.usuario);
        System.out.println("Sessão verificada CrtVerificaEmprestimo: "+Result);
        return Result;
   }
    
    public void obterEmprestimos(JTable TabEmprestimos,String Cliente,String DataIni,String DataFin,String Tipo,String Situacao){
    
    EmprestimoDAO emprestimo; 
    emprestimo = new EmprestimoDAO();
    emprestimo.obterEmprestimo(TabEmprestimos, Cliente, DataIni, DataFin, Tipo, Situacao);
    }
     
    public void apagarEmprestimo(String id){
        EmprestimoDAO apagar; 
        apagar = new EmprestimoDAO();
        apagar.apagarEmprestimo(id);
    }
    
    /**
     * Passes only situacao, dataQuit and id on; unlike quitarEmprestimo, no settlement value is
     * sent.
     */
    public void alterarEmprestimo(String situacao, String dataQuit,String id){
        EmprestimoDAO cancelar; 
        cancelar = new EmprestimoDAO();
        cancelar.alterarEmprestimo(situacao, dataQuit, id);
    }
    
    /**
     * The result is written into txtValorQuita rather than returned.
     */
    public void calcularQuitacao(String tipo, double valorEmp, double taxa, int parcelas,int carencia, int parcelasPag, JTextField txtValorQuita){
        Tabelas quitacao = new Tabelas();
        quitacao.calcularQuitacao(tipo, valorEmp, taxa, parcelas, carencia, parcelasPag,txtValorQuita);
    }
    
    public void quitarEmprestimo(String situacao,String valorQuit, String dataQuit, String id){
        EmprestimoDAO quitar;
        quitar = new EmprestimoDAO();
        quitar.quitarEmprestimo(situacao,valorQuit, dataQuit, id);
    }
}
