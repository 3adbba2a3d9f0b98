/*
 * Turns the user-management screen's inputs into UsuarioDAO calls. The full constructor keeps
 * references to the text fields and combo box, not their text. Save and update therefore read
 * whatever the widgets hold at the moment of the call. Listing and deleting use a DAO built with
 * no data, and verificaCPF checks a CPF string through ValidaCPF.
 */
package Controle;

import DAO.UsuarioDAO;

import Utils.ValidaCPF;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

public class CtrlTelaGerenciarUsr {
    private String id;
    private JTextField txtNome;
    private JTextField txtUsuario;
    private JTextField txtEmail;
    private JComboBox txtGrupo;
    private String data_cadastro;
    private boolean situacao;

    public CtrlTelaGerenciarUsr(){}
    
    public CtrlTelaGerenciarUsr(String id,JTextField txtNome,JTextField txtUsuario,JTextField txtEmail,JComboBox txtGrupo,boolean situacao,String data_cadastro){
        
        this.id = id; 
        this.txtNome = txtNome;
        this.txtUsuario = txtUsuario;
        this.txtEmail = txtEmail;
        this.txtGrupo = txtGrupo;
        this.data_cadastro = data_cadastro;
        this.situacao = situacao;
    }
    
    public void obterUsuarios(JTable TabUsuarios){
        UsuarioDAO usuario; 
        usuario = new UsuarioDAO();
        usuario.obterUsuario(TabUsuarios);
    }
    
    /**
     * Needs the full constructor: with the empty one the widget references are null and getText
     * throws a NullPointerException. A combo box with nothing selected gives a null item, which
     * makes toString fail the same way.
     */
    public void salvarUsuario(){
        UsuarioDAO usuario;
        usuario = new UsuarioDAO ( this.id,
                            this.txtNome.getText(),
                            this.txtUsuario.getText(),
                            this.txtEmail.getText(), 
                            this.txtGrupo.getSelectedItem().toString(),
                            this.situacao,
                            this.data_cadastro);
      
        usuario.salvarUsuario();
    }
    
    public void apagarUsuario(String id){
        UsuarioDAO usuario; 
        usuario = new UsuarioDAO();
        usuario.apagarUsuario(id);
    }
    
    public void alterarUsuario (boolean ReiniciarSenha){
        UsuarioDAO usuario;
        usuario = new UsuarioDAO(this.id,this.txtNome.getText(),this.txtUsuario.getText(),this.txtEmail.getText(),
                this.txtGrupo.getSelectedItem().toString(), this.situacao,this.data_cadastro);
        usuario.alterarUsuario(ReiniciarSenha);
    }

    /**
     * Returns either the message "CPF Inválido" or ValidaCPF's formatted CPF as a plain string, so
     * callers must compare against that message to tell a failure from a result.
     */
    public String verificaCPF (String cpf){
        if(!ValidaCPF.isCPF(cpf)){
        return "CPF Inválido";
         }else{
         return ValidaCPF.imprimeCPF(cpf);            
        }
    }
}
