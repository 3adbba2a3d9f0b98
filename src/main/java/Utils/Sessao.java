package Utils;

public class Sessao {
	
	public static String usuario;//a variavel usuario pode ser usada em qualquer tela

	/**
	 * Static, so there is one user for the whole program, and each call replaces it.
	 */
	public static void setUsuario(String usuario) {
		Sessao.usuario = usuario;
		System.out.println("Criado sessão: "+usuario);
	}
	
	
}
