package Utils;

public class ValidaCPF {

    /**
     * Eleven digits, dots and dash ignored, whose two last digits are the check digits of the
     * others. Numbers of one repeated digit pass that check and are refused apart.
     */
    public static boolean isCPF(String cpf) {
        cpf = cpf.replace(".", "").replace("-", "");
        if (!cpf.matches("\\d{11}") || cpf.matches("(\\d)\\1{10}")) {
            return false;
        }
        for (int digito = 9; digito < 11; digito++) {
            int soma = 0;
            for (int i = 0; i < digito; i++) {
                soma += (cpf.charAt(i) - '0') * (digito + 1 - i);
            }
            if (soma * 10 % 11 % 10 != cpf.charAt(digito) - '0') {
                return false;
            }
        }
        return true;
    }

    public static String imprimeCPF(String cpf) {
        cpf = cpf.replace(".", "").replace("-", "");
        return cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9, 11);
    }
}
