package DAO;

import java.sql.Connection;
import java.sql.DriverManager;

public class Banco {
    static String url = "jdbc:postgresql://localhost:5432/";
    static String banco  = "waal";
    static String usuario = "postgres";
    static String senha  = "SENHA_DO_BANCO";

    private Connection conn;

    /**
     * Opens a connection, using URL url+banco, and gives the same one on later calls until it
     * is closed, so that the DAOs' banco.getConexao().close() closes the one they used. The caller
     * must close it.
     */
    public Connection getConexao() throws Exception{
        
        if (conn == null || conn.isClosed()) {
            conn = DriverManager.getConnection (url+banco, usuario, senha);
        }
        return (conn);
    }  

    /** Closes the connection getConexao gave, with its statements; the DAOs call it in finally. */
    public void fechar() {
        try {
            if (conn != null) conn.close();
        } catch (Exception ex) {
            System.out.println("Erro ao fechar a conexão: "+ex);
        }
    }
  
}
