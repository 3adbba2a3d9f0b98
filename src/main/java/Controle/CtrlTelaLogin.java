package Controle;

import DAO.UsuarioDAO;

/**
 * A single UsuarioDAO is created per controller and shared by every method below.
 */
public class CtrlTelaLogin {
    UsuarioDAO user = new UsuarioDAO();
       
    public boolean verificaAtivo(String usuario){
        boolean result;
        result = user.verificaAtivo(usuario);
        return result;
    }
    
    public boolean obterLogin(String usuario, String senha){
        boolean result;
        result = user.verificaUsuarioSenha(usuario, senha);
        return result;
    }
    
    public void alterarSenha(String novaSenha, String usuario){
        user.alterarSenha(novaSenha, usuario);
    }
    
    /**
     * Opens the service screen without checking the user's category here.
     */
    public void telaAtendimento(){
         CtrlTelaAtendimento controle = new CtrlTelaAtendimento();
         controle.mostraOpcoes();
    }
}
