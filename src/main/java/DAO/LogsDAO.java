/*
 * Appends audit records to the logs table and lists them in a JTable. The listing filters by date
 * range, a free-text term, record type and table name. Both methods create their own Banco and
 * call fechar in finally, and a failure is reported only through an error dialog.
 */
package DAO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class LogsDAO {          
    
    /**
     * dataHora and numero are bound with Types.OTHER so the database parses them into its column
     * types. nome_usuario is stored uppercase. A null nome_usuario throws inside the try and is
     * reported by the dialog instead of propagating.
     */
    public void salvarLog(String dataHora, String tipoRegistro, String tabela, String numero, String nome_usuario){        
        Banco banco = new Banco();      
        
        try{
            String SQL = "INSERT INTO logs (dataHora, tipoRegistro, tabela, numero, nome_usuario) VALUES(?, ?, ?, ?, ?)";
            System.out.println(SQL);         
            
            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setObject(1, dataHora, Types.OTHER);
            pstm.setString(2, tipoRegistro);
            pstm.setString(3, tabela);
            pstm.setObject(4, numero, Types.OTHER);
            pstm.setString(5, nome_usuario.toUpperCase());
            pstm.execute();
            pstm.close();
            
            banco.getConexao().close(); 
        }catch(Exception ex){            
            JOptionPane.showMessageDialog(null, "Erro ao Salvar Log no Banco de Dados!:\n"+ex, "Classe Logs DAO", JOptionPane.ERROR_MESSAGE);
        }finally{
            banco.fechar();
        }
    }        
    
    public void obterLogs(JTable TabLog, String DataIni, String DataFin, String Filtro, String Tipo, String Tabela){
        // Wraps the term in % wildcards for a substring match. When Filtro is empty, busca is
        // built but never bound.
        String busca = "%"+Filtro+"%";
        boolean temFiltro = !Filtro.equals("");
        // The fragment has six placeholders, all later bound to the same term. Name, table and
        // record type are compared case-insensitively with ILIKE. numero is rendered by TO_CHAR at
        // two mask widths and id at a five-digit mask. TO_CHAR pads each number to the mask width,
        // so a match depends on the surrounding % wildcards.
        if(temFiltro){Filtro = " AND (nome_usuario ILIKE ? OR TO_CHAR(numero, '99999999999') LIKE ? OR tabela ILIKE ?" 
                  +"  OR tiporegistro ILIKE ?" 
                  +"  OR TO_CHAR(id, '99999') LIKE ?"
                  +"  OR TO_CHAR(numero, '99999999999999999999') LIKE ? )";}
        
        // Copies Tipo and Tabela before they are overwritten with SQL fragments, so the real
        // values remain available for binding.
        String tipoBusca = Tipo;
        String tabelaBusca = Tabela;
        if(!Tipo.equals("")){
            Tipo = " AND tiporegistro = ?";
        }
        if(!Tabela.equals("")){
            Tabela = " AND tabela = ?";
        }
        
        Banco banco = new Banco();        
        try{  
            Date dtIn = new SimpleDateFormat("dd/MM/yyyy").parse(DataIni);
            String DtPrInic = new SimpleDateFormat("yyyy-MM-dd").format(dtIn);
            Date dtF = new SimpleDateFormat("dd/MM/yyyy").parse(DataFin);
            String DtPrFin = new SimpleDateFormat("yyyy-MM-dd").format(dtF);
            
            // Fragments are appended in the order Filtro, Tipo, Tabela, and the binding below must
            // follow the same order.
            String SQL = "SELECT * FROM logs WHERE DATE (datahora) >= '"+DtPrInic+"' AND DATE (datahora) <= '"+DtPrFin+"'"+Filtro+Tipo+Tabela;
            System.out.println(SQL);

            try (PreparedStatement pstm = banco.getConexao().prepareStatement(SQL)) {
                int indice = 1;
                if(temFiltro){
                    // o mesmo termo de busca para cada coluna do filtro
                    for(int i = 1; i <= 6; i++){
                        pstm.setString(i, busca);
                    }
                    // After the six filter slots, the next parameter is number 7. For example,
                    // with a text filter and only Tabela set, tabela binds at 7; with no text
                    // filter and both set, tiporegistro binds at 1 and tabela at 2.
                    indice = 7;
                }
                if(!tipoBusca.equals("")){
                    pstm.setString(indice++, tipoBusca);
                }
                if(!tabelaBusca.equals("")){
                    pstm.setString(indice++, tabelaBusca);
                }
                ResultSet result = pstm.executeQuery();

                DefaultTableModel tabela = (DefaultTableModel)TabLog.getModel();
                // Clearing happens only after the query succeeds, so a bad date or SQL error
                // leaves the rows already shown.
                tabela.setNumRows(0);

                while(result.next()){
                    // datahora is read as a Timestamp and shown with seconds, unlike the date-only
                    // columns in the loan listing.
                    tabela.addRow( new String[]{
                        result.getString("id"),
                        new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(result.getTimestamp("datahora")),
                        result.getString("tipoRegistro"),
                        result.getString("tabela"),
                        result.getString("numero"),
                        result.getString("nome_usuario"),                    
                    });
                }
            }
            banco.getConexao().close();
            System.out.println("Consulta Realizada na Tabela Logs!");
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Obter Logs do Banco de Dados!:\n"+ex, "Classe Logs DAO", JOptionPane.ERROR_MESSAGE);         
        }finally{
            banco.fechar();
        }
    }   
}
