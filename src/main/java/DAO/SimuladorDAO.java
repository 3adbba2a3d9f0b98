/*
 * Looks up clients whose CPF or name contains a search term and returns them as Cliente objects.
 * Salary and other-loan amounts are preformatted as text. The method is static, so no instance is
 * needed. On a failure it shows a dialog and returns whatever rows were collected, which may be an
 * empty list.
 */
package DAO;

import Entidade.Cliente;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class SimuladorDAO {    
    Icon iconCf = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/Confirm.png"));
    Icon iconCad = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/Cadastrado.png"));
    Icon iconDelUsr = new ImageIcon(UsuarioDAO.class.getResource("/Imagens/UserDelete.png"));
        
    public static ArrayList<Cliente> obterClientes(String Filtro){
        ArrayList<Cliente> lista = new ArrayList<>();
        
        Banco banco = new Banco();        
        try{  
            // cpf is converted to text with TO_CHAR so a substring match works on it, and nome is
            // matched case-insensitively. An empty Filtro yields "%%", which matches every row
            // with a non-null value in either column.
            String SQL = "SELECT * FROM cliente WHERE TO_CHAR(cpf, '99999999999') LIKE ? OR nome ILIKE ?";                  
            System.out.println(SQL);

            PreparedStatement pstm = banco.getConexao().prepareStatement(SQL);
            pstm.setString(1, "%"+Filtro+"%");
            pstm.setString(2, "%"+Filtro+"%");
            ResultSet result = pstm.executeQuery(); 

            while(result.next()){
                Cliente cliente = new Cliente();
    
                cliente.setCpf(result.getString("cpf"));
                cliente.setNome(result.getString("nome"));
                // Amounts become display strings, so 2500 becomes 2,500.00 under an English
                // locale; callers that need a number must parse this text back.
                cliente.setSalario(String.format("%,.2f", result.getDouble("salario")));
                cliente.setOutros_emprestimos(String.format("%,.2f", result.getDouble("outros_emprestimos")));
                
                lista.add(cliente);
            }
            pstm.close();
            
            banco.getConexao().close();
            System.out.println("Consulta Realizada na Tabela Clientes!");
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Obter Clientes do Banco de Dados!:\n"+ex, "Classe Simulador DAO", JOptionPane.ERROR_MESSAGE);         
        }finally{
            banco.fechar();
        }
        
        return lista;        
    }
}
