/*
 * Forwards the log screen's date range, filter, type and table name to LogsDAO, which fills
 * TabLog.
 */
package Controle;

import DAO.LogsDAO;

import javax.swing.JTable;

public class CtrlTelaVerificarLogAltera {
    public void obterLogs(JTable TabLog, String DataIni,String DataFin,String Filtro,String Tipo,String Tabela){
        LogsDAO log; 
        log = new LogsDAO();
        log.obterLogs(TabLog, DataIni, DataFin, Filtro, Tipo, Tabela);
    }
}
