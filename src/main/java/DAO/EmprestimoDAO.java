/*
 * Reads and writes rows of the emprestimo table and reports each outcome in a Swing dialog. Each
 * method creates its own Banco, runs one statement, closes the connection and calls banco.fechar()
 * in a finally block, so no connection is shared between calls. obterEmprestimo builds a
 * date-range query with optional filters and refills a JTable. salvarEmprestimo inserts a loan
 * with valor_quitacao set to 0. quitarEmprestimo and alterarEmprestimo later set the situation and
 * closing date, and the first also sets the payoff amount. apagarEmprestimo deletes by id.
 */
package DAO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class EmprestimoDAO {    
    /**
     * Icons are loaded from the classpath root through UsuarioDAO.class. iconCad is shown after an
     * insert, iconCf after a settle or cancel, and iconDelUsr after a delete.
     */
    Icon iconCf = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/Confirm.png"));
    Icon iconCad = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/Cadastrado.png"));
    Icon iconDelUsr = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/UserDelete.png"));    
                
    /**
     * An empty string for Cliente, Tipo or Situacao means no filter on that column. All three
     * filter arguments must be non-null, because equals runs before the try, so a null throws out
     * of the method without showing a dialog. DataIni and DataFin must be in dd/MM/yyyy.
     */
    public void obterEmprestimo(JTable TabEmprestimos, String Cliente, String DataIni, String DataFin, String Tipo, String Situacao){        
        // Keeps the original filter values, because the three parameters are then overwritten with
        // SQL fragments; these copies are what gets bound.
        String cpf = Cliente, tp = Tipo, sit = Situacao;
        // Each fragment is appended only when its value is non-empty. The order Cliente, Tipo,
        // Situacao here must match the binding order below.
        if(!Cliente.equals("")){Cliente = " AND fk_cliente_cpf = ?";}
        
        if(!Tipo.equals("")){Tipo = " AND tipo = ?";}
        
        if(!Situacao.equals("")){Situacao = " AND situacao = ?";}

        Banco banco = new Banco();        
        try{
            // Parses the typed dd/MM/yyyy text and rewrites it as yyyy-MM-dd for the SQL literal.
            // A malformed date throws ParseException, which the catch shows as a dialog before the
            // table model is touched, so the rows already displayed stay.
            Date dtIn = new SimpleDateFormat("dd/MM/yyyy").parse(DataIni);
            String DtPrInic = new SimpleDateFormat("yyyy-MM-dd").format(dtIn);
            Date dtF = new SimpleDateFormat("dd/MM/yyyy").parse(DataFin);
            String DtPrFin = new SimpleDateFormat("yyyy-MM-dd").format(dtF);
            
            // Both bounds compare DATE(Data_Emprestimo), so whole days are included at each end.
            // The date text inserted here comes from the formatter, not from the raw argument.
            String SQL = "SELECT * FROM emprestimo WHERE DATE (Data_Emprestimo) >= '"+DtPrInic+"' AND DATE (Data_Emprestimo) <= '"+DtPrFin+"'"+Cliente+Tipo+Situacao;
            System.out.println(SQL);
            
            try (PreparedStatement pstm = banco.getConexao().prepareStatement(SQL)) {
                int i = 1;
                // The counter advances only for filters that are present. For example, with
                // Cliente empty and Tipo and Situacao set, tipo binds at 1 and situacao at 2.
                if(!cpf.equals("")){pstm.setObject(i++, cpf, Types.OTHER);}
                if(!tp.equals("")){pstm.setObject(i++, tp, Types.OTHER);}
                if(!sit.equals("")){pstm.setObject(i++, sit, Types.OTHER);}
                ResultSet result = pstm.executeQuery();

                DefaultTableModel tabela = (DefaultTableModel)TabEmprestimos.getModel();
                // Rows are cleared only after the query succeeds, so repeated searches replace the
                // table contents instead of appending to them.
                tabela.setNumRows(0);

                while(result.next()){
                    // Cell order must match the table model's column order. Amounts use "%,.2f",
                    // so 1234.5 becomes 1,234.50 under an English locale; separators follow the
                    // default locale. A null data_quit_cancel shows the placeholder __/__/____.
                    tabela.addRow( new String[]{
                        result.getString("id"),
                        result.getString("tipo"),
                        result.getString("situacao"),
                        String.format("%,.2f", result.getDouble("valor_financiado")),
                        String.format("%,.2f", result.getDouble("val_parcela")),
                        String.format("%,.2f", result.getDouble("val_amort")),
                        result.getString("parcelas"),
                        String.format("%,.2f", result.getDouble("taxa")),
                        result.getString("carencia"),
                        new SimpleDateFormat("dd/MM/yyyy").format(result.getDate("data_emprestimo")),                    
                        String.format("%,.2f", result.getDouble("valor_quitacao")),
                        result.getDate("data_quit_cancel") != null ? new SimpleDateFormat("dd/MM/yyyy").format(result.getDate("data_quit_cancel")) : "__/__/____",
                        result.getString("cliente"),
                        result.getString("fk_cliente_cpf")                    
                    });
                }
            }
            // try-with-resources has already closed the statement; the connection is closed here,
            // and fechar still runs in finally.
            banco.getConexao().close();
            System.out.println("Consulta Realizada na Tabela Empréstimos!");
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Obter Emprestimos do Banco de Dados!:\n"+ex.getLocalizedMessage(), "Classe Emprestimo DAO", JOptionPane.ERROR_MESSAGE);         
        }finally{
            banco.fechar();
        }
    }   
    
    /**
     * All values arrive as strings and are bound with Types.OTHER instead of a typed setter, which
     * leaves conversion to numeric or date columns to the database. Text the database cannot
     * convert raises an exception, which is shown in the error dialog. valor_quitacao is written
     * as the literal 0, and data_quit_cancel is left out of the column list.
     */
    public void salvarEmprestimo(String tipo, String situacao, String valor_financiado, String val_parcela, String val_amort, String parcelas, String taxa, String carencia, String data_emprestimo, String cliente, String fk_cliente_cpf){        
        Banco banco = new Banco();      
        System.out.println(valor_financiado);
        try{
            String SQL = "INSERT INTO emprestimo (tipo, situacao, valor_financiado, val_parcela, val_amort, parcelas, taxa, carencia, data_emprestimo, valor_quitacao, cliente, fk_cliente_cpf) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?)"; 
            System.out.println(SQL);  
            
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setObject(1, tipo, Types.OTHER);
            pstm.setObject(2, situacao, Types.OTHER);
            pstm.setObject(3, valor_financiado, Types.OTHER);
            pstm.setObject(4, val_parcela, Types.OTHER);
            pstm.setObject(5, val_amort, Types.OTHER);
            pstm.setObject(6, parcelas, Types.OTHER);
            pstm.setObject(7, taxa, Types.OTHER);
            pstm.setObject(8, carencia, Types.OTHER);
            pstm.setObject(9, data_emprestimo, Types.OTHER);
            pstm.setObject(10, cliente, Types.OTHER);
            pstm.setObject(11, fk_cliente_cpf, Types.OTHER);
            pstm.execute();
            pstm.close();
            
            banco.getConexao().close();
            // The confirmation is reached only when execute did not throw.
            JOptionPane.showMessageDialog(null, "O Empréstimo Incluído no Banco de Dados", "Mensagem", JOptionPane.INFORMATION_MESSAGE, iconCad);            
        }catch(Exception ex){           
            JOptionPane.showMessageDialog(null, "<html><b><span style=\"color:RED\">Erro ao Cadastrar Cliente no Banco de Dados!</span></b></hmtl>:\n"+ex, "Classe Emprestimo DAO", JOptionPane.ERROR_MESSAGE);
        }finally{
            banco.fechar();
        }
    }
    
    /**
     * The id is bound with Types.OTHER so the database converts it to the key's type. The success
     * dialog appears even when no row matched, because the count returned by executeUpdate is not
     * checked.
     */
    public void apagarEmprestimo(String id){
        Banco banco = new Banco();
        System.out.println("DELETE FROM emprestimo WHERE id = "+id);
        try {
            String SQL = "DELETE FROM emprestimo WHERE id = ?"; 
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setObject(1, id, Types.OTHER);
            pstm.executeUpdate();
            pstm.close();
            banco.getConexao().close();
            JOptionPane.showMessageDialog(null, "Empréstimo Apagado! ", "Mensagem", JOptionPane.INFORMATION_MESSAGE, iconDelUsr);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Apagar Empréstimo!:\n"+ex, "Classe Emprestimo DAO", JOptionPane.ERROR_MESSAGE); 
        }finally{
            banco.fechar();
        }
    }
    
    /**
     * Sets situation, payoff amount and closing date in one update. The id binds last, at the
     * fourth placeholder, in the WHERE clause.
     */
    public void quitarEmprestimo(String situacao, String valorQuit, String dataQuit, String id){ // Quitar empréstimo
        Banco banco = new Banco();        
        try{
            String SQL = "UPDATE emprestimo SET situacao = ?,  valor_quitacao = ?, data_quit_cancel = ? WHERE id = ?";
            System.out.println(SQL);
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setObject(1, situacao, Types.OTHER);
            pstm.setObject(2, valorQuit, Types.OTHER);
            pstm.setObject(3, dataQuit, Types.OTHER);
            pstm.setObject(4, id, Types.OTHER);
            pstm.executeUpdate();
            pstm.close();
            banco.getConexao().close();
            JOptionPane.showMessageDialog(null, "O Empréstimo Foi Quitado!", "Mensagem", JOptionPane.INFORMATION_MESSAGE, iconCf);         
        }catch(Exception ex){            
            JOptionPane.showMessageDialog(null, "Erro ao Alterar Empéstimo!:\n"+ex, "Classe Emprestimo DAO", JOptionPane.ERROR_MESSAGE);            
        }finally{
            banco.fechar();
        }
    }
    
    /**
     * Same as quitarEmprestimo, but valor_quitacao is left as stored, which is still the 0 written
     * at insert unless the loan was settled earlier.
     */
    public void alterarEmprestimo(String situacao, String dataQuit, String id){ // Cancelar Empréstimo
        Banco banco = new Banco();        
        try{
            String SQL = "UPDATE emprestimo SET situacao = ?, data_quit_cancel = ? WHERE id = ?";
            System.out.println(SQL);
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setObject(1, situacao, Types.OTHER);
            pstm.setObject(2, dataQuit, Types.OTHER);
            pstm.setObject(3, id, Types.OTHER);
            pstm.executeUpdate();
            pstm.close();
            banco.getConexao().close();
            JOptionPane.showMessageDialog(null, "O Empréstimo Foi Cancelado!", "Mensagem", JOptionPane.INFORMATION_MESSAGE, iconCf);         
        }catch(Exception ex){            
            JOptionPane.showMessageDialog(null, "Erro ao Alterar Empréstimo!:\n"+ex, "Classe Emprestimo DAO", JOptionPane.ERROR_MESSAGE);            
        }finally{
            banco.fechar();
        }
    }
}
