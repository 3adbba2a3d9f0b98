package Fronteira;

import Controle.CtrlTelaAtendimento;

import Utils.Sessao;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The main window: one button per screen, those for administrators only enabled by
 * verificaCategoria.
 */
public class TelaAtendimento extends JFrame {
    JPanel botoes = new JPanel(new GridLayout(0, 1, 5, 5));
    boolean administrador = new CtrlTelaAtendimento().verificaCategoria();

    public TelaAtendimento() {
        super("Atendimento - " + Sessao.usuario);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        botoes.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(botoes);
        setSize(320, 260);
        setLocationRelativeTo(null);
    }

    private void botao(String texto, boolean habilitado, Runnable abre) {
        JButton botao = new JButton(texto);
        botao.setEnabled(habilitado);
        botao.addActionListener(e -> abre.run());
        botoes.add(botao);
    }
}
