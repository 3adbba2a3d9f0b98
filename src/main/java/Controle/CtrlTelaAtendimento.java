/*
 * Opens the service screen and checks whether the user name kept in the shared Sessao holder
 * belongs to an administrator, asking a new UsuarioDAO on every check.
 */
package Controle;

import DAO.UsuarioDAO;

import Fronteira.TelaAtendimento;

import Utils.Sessao;

public class CtrlTelaAtendimento {
    
    public void mostraOpcoes(){
        new TelaAtendimento().setVisible(true);
    }
        
    public boolean verificaCategoria(){
        boolean Result;
        System.out.println("user recebido CrtAtendimento: "+Sessao.usuario);
        UsuarioDAO us = new UsuarioDAO();
        Result = us.verificaAdm(Sessao.usuario);
        System.out.println("Sessão verificada CrtAtendimento: "+Result);
        return Result;
   }
}
