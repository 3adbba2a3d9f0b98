/*
 * Backs the login screen. One UsuarioDAO, built with the controller, serves the active-account
 * check, the user and password check and the password change. telaAtendimento opens the service
 * screen through CtrlTelaAtendimento.
 */
package Controle;

import DAO.UsuarioDAO;

public class CtrlTelaLogin {
    UsuarioDAO user = new UsuarioDAO();
       
    public boolean verificaAtivo(String usuario){
        return user.verificaAtivo(usuario);
    }
    
    public boolean obterLogin(String usuario, String senha){
        return user.verificaUsuarioSenha(usuario, senha);
    }
    
    public void alterarSenha(String novaSenha, String usuario){
        user.alterarSenha(novaSenha, usuario);
    }
    
    public void telaAtendimento(){
         CtrlTelaAtendimento controle = new CtrlTelaAtendimento();
         controle.mostraOpcoes();
    }
}
