package DAO;

import java.sql.Connection;
import java.sql.DriverManager;

public class Banco {
    static String driver = "jdbc:postgresql://localhost:5432/";
    static String banco  = "waal";
    static String usuario = "postgres";
    static String senha  = "SENHA_DO_BANCO";

    /**
     * Opens a new connection on every call, using URL driver+banco, and the caller must close it.
     */
    public Connection getConexao() throws Exception{
        
        Connection conn = DriverManager.getConnection (driver+banco, usuario, senha);
        return (conn);
    }  
  
}
