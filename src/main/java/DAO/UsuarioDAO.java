/*
 * Manages application users in the usuario table: login checks on password, active flag and
 * administrator group, listing into a JTable, and insert, update, delete and password change. The
 * instance fields carry one user's data. The seven-argument constructor fills them, and
 * salvarUsuario or alterarUsuario then writes them, so those two need a constructed object; the
 * other methods take their input as parameters. Passwords are hashed by md5() inside each SQL
 * statement, not in Java. Each method creates its own Banco and calls fechar in finally.
 */
package DAO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.SimpleDateFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class UsuarioDAO {
    private String id;
    private String nome;
    private String usuario;
    /**
     * The constructor does not set this field, so it keeps its initializer. salvarUsuario stores
     * the hash of that value, and alterarUsuario writes it again when a reset is requested.
     */
    private String senha="senha";
    private String email;
    private String grupo;
    private boolean situacao;
    private String data_cadastro; 
    /**
     * Dialog icons: iconCad after an insert, iconCf after an update, iconDelUsr after a delete.
     */
    Icon iconCf = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/Confirm.png"));
    Icon iconCad = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/Cadastrado.png"));
    Icon iconDelUsr = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/UserDelete.png"));
    
    public UsuarioDAO(){}
    
    /**
     * Fills every field except senha, preparing the object for salvarUsuario or alterarUsuario.
     */
    public UsuarioDAO(String id, String nome, String usuario, String email, String grupo, boolean situacao, String data_cadastro){
        this.id = id;
        this.nome = nome;
        this.usuario = usuario;        
        this.email = email;
        this.grupo = grupo;
        this.situacao = situacao;        
        this.data_cadastro = data_cadastro;
    }
    
    /**
     * Returns true only when a row matches the login case-insensitively and grupo equals exactly
     * "Administradores". On any exception, including a null user, it shows a dialog and returns
     * false, because result starts as false.
     */
    public boolean verificaAdm(String user){
        boolean result = false;
        String adm = "Administradores";
        String SQL;
        Banco banco = new Banco();
        try {
            SQL = "SELECT * FROM usuario WHERE UPPER(usuario) = UPPER(?) and grupo=?";        

            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setString(1, user.toUpperCase());
            pstm.setString(2, adm);
            ResultSet rs = pstm.executeQuery();
            if(rs.next()){
                result = true;
                pstm.close();
                banco.getConexao().close();
            }else{                
                pstm.close();
                banco.getConexao().close();
                result = false;
            }
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Verificar Usuário Administrador!:\n"+ex, "Classe Usuário DAO", JOptionPane.ERROR_MESSAGE);            
        }finally{
            banco.fechar();
        }
        return result;
    }
    
    /**
     * Returns true only when a row matches the login case-insensitively and its situacao is true.
     * A missing user, an inactive user or an error all give false.
     */
    public boolean verificaAtivo(String usuario){
        boolean result = false;
        boolean sit = true;
        Banco banco = new Banco();
        try {
            String SQL = "SELECT * FROM usuario WHERE UPPER(usuario) = UPPER(?) and situacao = ?";        
            
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setString(1, usuario.toUpperCase());
            pstm.setBoolean(2, sit);
            ResultSet rs = pstm.executeQuery();
            if(rs.next()){
                result = true;
                pstm.close();
                banco.getConexao().close();
            }else{                
                pstm.close();
                banco.getConexao().close();
                result = false;
            }
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Verificar Usuário Ativo!:\n"+ex, "Classe Usuário DAO", JOptionPane.ERROR_MESSAGE);
        }finally{
            banco.fechar();
        }
        return result;        
    }
    
    /**
     * The typed password is hashed with md5() in SQL and compared with the stored value, so the
     * senha column must hold md5 hex strings. Any failure returns false after a dialog.
     */
    public boolean verificaUsuarioSenha(String usuario, String senha){
        boolean result = false;
        String SQL;
        Banco banco = new Banco();
        try {
            SQL = "SELECT usuario, senha FROM usuario WHERE UPPER(usuario) = UPPER(?) and senha = md5(?)";        
            
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setString(1, usuario.toUpperCase());
            pstm.setString(2, senha);
            ResultSet rs = pstm.executeQuery();
            if(rs.next()){
                result = true;
                pstm.close();
                banco.getConexao().close();
            }else{                
                pstm.close();
                banco.getConexao().close();
                result = false;
            }
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Verificar Usuário e Senha!:\n"+ex, "Classe Usuário DAO", JOptionPane.ERROR_MESSAGE); 
        }finally{
            banco.fechar();
        }
        return result;
    }
    
    /**
     * Loads every user with no filter and replaces all rows in the table model.
     */
    public void obterUsuario(JTable TabUsuarios){        
        Banco banco = new Banco();        
        try{      
            String SQL = "SELECT * FROM usuario";
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            ResultSet result = pstm.executeQuery();

            DefaultTableModel tabela = (DefaultTableModel)TabUsuarios.getModel();
            tabela.setNumRows(0);

            while(result.next()){
                // The password itself is never shown. The stored hash is compared with a fixed
                // hash literal, and a match is labelled Padrão while anything else is Privada. For
                // situacao, "t" is replaced before "f" because "Inativo" contains a t; in the
                // reverse order "f" would become "InaAtivoivo".
                tabela.addRow( new String[]{
                    result.getString("id"),
                    result.getString("nome"),
                    result.getString("usuario"),
                    result.getString("grupo"),
                    result.getString("senha").equals("e8d95a51f3af4a3b134bf6bb680a213a") ? "<html><b>Padrão</b><html>" : "Privada" ,
                    result.getString("email"),
                    result.getString("situacao").replace("t", "Ativo").replace("f", "Inativo"),
                    new SimpleDateFormat("dd/MM/yyyy").format(result.getDate("data_cadastro"))
                });
            }
            pstm.close();
            
            banco.getConexao().close();
            System.out.println("Consulta Realizada na Tabela Usuario!");
        }catch(Exception ex){            
            JOptionPane.showMessageDialog(null, "Erro ao Obter Usuários do Banco de Dados!:\n"+ex, "Classe Usuário DAO", JOptionPane.ERROR_MESSAGE);            
        }finally{
            banco.fechar();
        }
    }
    
    /**
     * Requires the field-filling constructor. Without it, usuario is null, toUpperCase throws, and
     * the catch shows the error dialog. The login is stored uppercase, the email lowercase, and
     * data_cadastro is bound with Types.OTHER for the database to parse.
     */
    public void salvarUsuario(){
        Banco banco = new Banco();        
        try{            
            String SQL = "INSERT INTO usuario (nome, usuario, senha, grupo, email, data_cadastro, situacao) VALUES(?, ?, md5(?), ?, ?, ?, ?)";
            System.out.println(SQL);
            
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setString(1, nome);
            pstm.setString(2, usuario.toUpperCase());
            pstm.setString(3, senha);
            pstm.setString(4, grupo);
            pstm.setString(5, email.toLowerCase());
            pstm.setObject(6, data_cadastro, Types.OTHER);
            pstm.setBoolean(7, situacao);
            pstm.execute();
            pstm.close();           
            
            banco.getConexao().close();
            // The confirmation shows the login as typed, not the uppercased value that was stored.
            JOptionPane.showMessageDialog(null, "Usuário "+usuario+" cadastrado\n com a senha padrão: \"senha\"", "Mensagem", JOptionPane.INFORMATION_MESSAGE, iconCad);                   
        }catch(Exception ex){            
            JOptionPane.showMessageDialog(null, "<html><b><span style=\"color:RED\">Erro ao Salvar Usuário!</span></b></hmtl>:\n"+ex, "Mensagem", JOptionPane.ERROR_MESSAGE);            
        }finally{
            banco.fechar();
        }
    }
    
    /**
     * The success dialog appears even when no row had this id, since the update count is ignored.
     */
    public void apagarUsuario(String id){
        Banco banco = new Banco();    
        try{       
            String SQL = "DELETE FROM usuario WHERE id = ?";                        
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setObject(1, id, Types.OTHER);
            pstm.executeUpdate();
            pstm.close();            
            
            banco.getConexao().close();
            JOptionPane.showMessageDialog(null, "Usuário Apagado! ", "Mensagem", JOptionPane.INFORMATION_MESSAGE, iconDelUsr);              
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Apagar Usuário!:\n"+ex, "Classe Usuário DAO", JOptionPane.ERROR_MESSAGE);            
        }finally{
            banco.fechar();
        }
    }
    
    /**
     * Updates the row named by the id field from the other fields. The optional password clause
     * shifts later parameters. With a reset, grupo binds at 4 and id at 7; without one, grupo
     * binds at 3 and id at 6.
     */
    public void alterarUsuario(boolean ReiniciarSenha){     
        String Senha = "";
        if (ReiniciarSenha == true){
            Senha = " senha = md5(?),";
        }
        
        Banco banco = new Banco();
        try{       
            // The Senha fragment ends with a comma, so the SET list stays valid whether or not it
            // is inserted.
            String SQL = "UPDATE usuario SET nome = ?, usuario = ?, "+Senha+" grupo = ?, email = ?, situacao = ? WHERE id = ?";
            System.out.println(SQL);
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            int i = 1;
            pstm.setString(i++, nome);
            pstm.setString(i++, usuario);
            if (ReiniciarSenha == true){
                pstm.setString(i++, senha);
            }
            pstm.setString(i++, grupo);
            pstm.setString(i++, email.toLowerCase());
            pstm.setBoolean(i++, situacao);
            pstm.setObject(i++, id, Types.OTHER);
            pstm.executeUpdate();
            pstm.close();            
            
            banco.getConexao().close();
            JOptionPane.showMessageDialog(null, "Alteração efetuada!", "Mensagem", JOptionPane.INFORMATION_MESSAGE, iconCf);          
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Alterar Usuário!:\n"+ex, "Classe Usuário DAO", JOptionPane.ERROR_MESSAGE);        
        }finally{
            banco.fechar();
        }
    }
    
    /**
     * Matches by comparing UPPER(usuario) with the uppercased argument. Success is only printed to
     * the console, with no dialog, and if no login matches, nothing changes and no error is
     * raised.
     */
    public void alterarSenha(String novaSenha, String user){ // Altera a senha do usuário informado.
        Banco banco = new Banco();
        try{            
            String SQL = "UPDATE usuario SET senha = md5(?) WHERE UPPER(usuario) = ?";
            System.out.println(SQL);
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setString(1, novaSenha);
            pstm.setString(2, user.toUpperCase());
            pstm.executeUpdate();
            pstm.close();            
            
            banco.getConexao().close();
            System.out.println("Senha Alterada");
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Alterar a Senha do Usuário!:\n"+ex, "Classe Usuário DAO", JOptionPane.ERROR_MESSAGE);
        }finally{
            banco.fechar();
        }
    }
}
