/*
 * Reads and writes the cliente table for the client screens, showing a dialog for each outcome
 * instead of returning a value or throwing. Each method opens a connection through a new Banco,
 * runs one prepared statement, and closes the statement and the connection. It also calls
 * banco.fechar in finally, so the connection is closed even when a step fails. obterClientes maps
 * a screen column name onto SQL, accepting free column names only from a fixed list, and formats
 * dates and amounts for display. The write methods send every value as a string typed OTHER, so
 * PostgreSQL converts it to the type of its column.
 */
package DAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.SimpleDateFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ClienteDAO {
    /**
     * Loaded from the classpath each time a DAO is built; a missing image gives a null URL and
     * makes the ImageIcon constructor throw, so the DAO cannot be created.
     */
    Icon iconCf = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/Confirm.png"));
    Icon iconCad = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/Cadastrado.png"));
    Icon iconDelUsr = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/UserDelete.png"));
    
    /**
     * Column names accepted for the ILIKE filter. Only these can be concatenated into the SQL,
     * because a column name cannot be a bound parameter.
     */
    private static final String[] COLUNAS_CLIENTE = {"cpf", "nome", "sexo", "data_nascimento", "salario", "outros_emprestimos",
                                                     "margem", "situacao", "telfixo", "telcelular", "email", "endereco", "data_cadastro"};
    
    /**
     * Returns the list's own spelling for a case-insensitive match, so "Nome" gives "nome". Any
     * other value, null included, throws, and obterClientes's catch shows the error dialog.
     */
    private static String colunaCliente(String coluna) throws Exception {
        for (String c : COLUNAS_CLIENTE) {
            if (c.equalsIgnoreCase(coluna)) {
                return c;
            }
        }
        throw new Exception("Coluna inexistente na tabela cliente: " + coluna);
    }
    
    public void obterClientes(JTable TabCliente, String Coluna, String Filtro){
        Banco banco = new Banco();
        try {
            String SQL = "SELECT * FROM cliente";
            boolean usaFiltro = false;
            
            // CPF and Salario are turned into text with TO_CHAR before LIKE, so Filtro "123"
            // becomes %123% and matches any CPF containing those digits. The comparison is
            // case-sensitive: "cpf" skips this branch and goes to ILIKE, where colunaCliente
            // accepts it.
            if(Coluna.equals("CPF") || Coluna.equals("Salario")){
                SQL = "SELECT * FROM cliente WHERE TO_CHAR("+Coluna+", '99999999999') LIKE ?";
                usaFiltro = true;
            }
            // Any other name except Qualquer filters with case-insensitive ILIKE. Qualquer keeps
            // the unfiltered SELECT and binds no parameter, so Filtro is ignored.
            if(!(Coluna.equals("CPF") || Coluna.equals("Qualquer") || Coluna.equals("Salario"))){
                SQL = "SELECT * FROM cliente WHERE "+colunaCliente(Coluna)+" ILIKE ?";
                usaFiltro = true;
            }
            
            System.out.println(SQL);
            Connection conn = banco.getConexao();
            PreparedStatement pstm = conn.prepareStatement(SQL);
            if(usaFiltro){
                // Wraps the filter for a substring match; a % or _ typed by the user still acts as
                // a wildcard.
                pstm.setString(1, "%"+Filtro+"%");
            }
            ResultSet result = pstm.executeQuery();
            DefaultTableModel tabela = (DefaultTableModel) TabCliente.getModel();
            // Clears the existing rows so that each search replaces the table instead of adding to
            // it.
            tabela.setNumRows(0);
            
            while(result.next()){
                // Amounts use %,.2f in the default locale and dates use dd/MM/yyyy. A null amount
                // reads as 0 and shows 0.00, but a null date makes format throw, ending the load
                // with only the rows added so far.
                tabela.addRow(new String[]{result.getString("cpf") ,result.getString("nome"),
                                           result.getString("sexo"),new SimpleDateFormat("dd/MM/yyyy").format(result.getDate("data_nascimento")),
                                           String.format("%,.2f",result.getDouble("salario")),String.format("%,.2f",result.getDouble("outros_emprestimos")),
                                           String.format("%,.2f",result.getDouble("margem")),result.getString("situacao"),result.getString("telfixo"),
                                           result.getString("telcelular"),result.getString("email"),result.getString("endereco"),
                                           new SimpleDateFormat("dd/MM/yyyy").format(result.getDate("data_cadastro"))});
                }
           // The finally block's fechar closes the connection again; under JDBC, closing a
           // connection that is already closed does nothing.
           pstm.close();
            conn.close();
            System.out.println("Consulta Realizada na Tabela Cliente!");
         } catch (Exception ex) {
            JOptionPane.showMessageDialog (null, "Erro ao Obter Clientes do Banco de Dados!:\n" + ex, "Classe Cliente DAO", JOptionPane.ERROR_MESSAGE); 
        } finally {
            banco.fechar();
        }
        
} 
    public void salvarCliente(String cpf,String nome,String sexo,String data_nascimento,String salario,String outros_emprestimos,
    String margem,String situacao,String telfixo,String telcelular,String email,String endereco,String data_cadastro){
        Banco banco = new Banco();
        
        try {
            String SQL = "INSERT INTO cliente (cpf, nome, sexo, data_nascimento, salario, outros_emprestimos, margem, situacao, " +
                          "telfixo, telcelular, email, endereco, data_cadastro) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

           Connection conn = banco.getConexao();
           PreparedStatement pstm = conn.prepareStatement(SQL);
           String[] valores = {cpf, nome, sexo, data_nascimento, salario, outros_emprestimos, margem, situacao,
                               telfixo, telcelular, email, endereco, data_cadastro};
           // Binds the values in the INSERT's column order, so the array must match the column
           // list. Each string must be readable by PostgreSQL for its column, such as the dates
           // and amounts; a bad one fails the insert and shows the error dialog.
           for(int i = 0; i < valores.length; i++){
               // tipo deixado para o banco inferir pela coluna
               pstm.setObject(i + 1, valores[i], Types.OTHER);
           }
           pstm.execute();
           pstm.close();
           conn.close();
           
           JOptionPane.showMessageDialog (null, "Cliente "+nome+" cadastrado",
                    "Mensagem",JOptionPane.INFORMATION_MESSAGE, iconCad);
            
         } catch (Exception ex) {
           JOptionPane.showMessageDialog (null, "<html><b><span style=\"color:RED\">Erro ao Cadastrar Cliente"
                   + " no Banco de Dados!</span></b></hmtl>:\n"+ex, "Classe Cliente DAO", JOptionPane.ERROR_MESSAGE);
        } finally {
            banco.fechar();
        }
   }

    public void apagarCliente(String cpf){
        Banco banco = new Banco();
       
         try {
            String SQL = "DELETE FROM cliente WHERE cpf = ?";

            Connection conn = banco.getConexao();
            PreparedStatement pstm = conn.prepareStatement(SQL);
            // Typed OTHER so the server casts the text to the cpf column's type. A CPF with no
            // matching row deletes nothing but still shows the success dialog, since the update
            // count is not checked.
            pstm.setObject(1, cpf, Types.OTHER);
            pstm.executeUpdate();
            pstm.close();
            conn.close();
            
            JOptionPane.showMessageDialog (null, "O Cliente Selecionado Foi Excluído! ",
                    "Mensagem", JOptionPane.INFORMATION_MESSAGE, iconDelUsr);
         } catch (Exception ex) {
            JOptionPane.showMessageDialog (null, "Erro ao Apagar Cliente!:\n" + ex, "Classe Cliente DAO", JOptionPane.ERROR_MESSAGE); 
          } finally {
              banco.fechar();
          }
    }
    
    public void alterarCliente(String cpf,String nome,String sexo,String data_nascimento,String salario,String outros_emprestimos,
    String margem,String situacao,String telfixo,String telcelular,String email,String endereco,String cpfAtual){
        Banco banco = new Banco();
        
         try {
          // Sets twelve columns, cpf among them, and finds the row by the old CPF bound as the
          // thirteenth parameter; data_cadastro is not touched.
          String SQL = "UPDATE cliente " 
                        +"SET "+" cpf = ?,"+" nome = ?,"+" sexo = ?,"+" data_nascimento = ?,"+" salario = ?,"
                        +"  outros_emprestimos = ?,"+"  margem = ?,"+"  situacao = ?,"+"  telfixo = ?,"
                        +"  telcelular = ?,"+"  email = ?,"+"  endereco = ?"+ " WHERE cpf = ?";
                        
            System.out.println(SQL);
            Connection conn = banco.getConexao();
            PreparedStatement pstm = conn.prepareStatement(SQL);
            String[] valores = {cpf, nome, sexo, data_nascimento, salario, outros_emprestimos, margem, situacao,
                                telfixo, telcelular, email, endereco, cpfAtual};
            for(int i = 0; i < valores.length; i++){
                // tipo deixado para o banco inferir pela coluna
                pstm.setObject(i + 1, valores[i], Types.OTHER);
            }
            // A cpfAtual that matches no row updates nothing, yet the success message still
            // appears.
            pstm.executeUpdate();
            pstm.close();
            conn.close();

            JOptionPane.showMessageDialog (null, "Alteração efetuada!", "Mensagem",JOptionPane.INFORMATION_MESSAGE, iconCf);
        }catch(Exception ex){
            JOptionPane.showMessageDialog (null, "Erro ao Alterar Cliente!:\n" + ex, "Classe Cliente DAO", JOptionPane.ERROR_MESSAGE);
        }finally{
            banco.fechar();
        }
    }
}
