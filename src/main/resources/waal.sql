CREATE TABLE usuario (
    id SERIAL PRIMARY KEY,
    nome VARCHAR(100),
    usuario VARCHAR(50) UNIQUE,
    senha VARCHAR(32),
    grupo VARCHAR(50),
    email VARCHAR(100),
    data_cadastro DATE,
    situacao BOOLEAN
);

CREATE TABLE cliente (
    cpf BIGINT PRIMARY KEY,
    nome VARCHAR(100),
    sexo VARCHAR(10),
    data_nascimento DATE,
    salario NUMERIC(12,2),
    outros_emprestimos NUMERIC(12,2),
    margem NUMERIC(12,2),
    situacao VARCHAR(20),
    telfixo VARCHAR(20),
    telcelular VARCHAR(20),
    email VARCHAR(100),
    endereco VARCHAR(200),
    data_cadastro DATE
);

CREATE TABLE emprestimo (
    id SERIAL PRIMARY KEY,
    tipo VARCHAR(10),
    situacao VARCHAR(20),
    valor_financiado NUMERIC(12,2),
    val_parcela NUMERIC(12,2),
    val_amort NUMERIC(12,2),
    parcelas INTEGER,
    carencia INTEGER,
    taxa NUMERIC(6,2),
    data_emprestimo DATE,
    valor_quitacao NUMERIC(12,2),
    data_quit_cancel DATE,
    cliente VARCHAR(100),
    fk_cliente_cpf BIGINT
);

CREATE TABLE logs (
    id SERIAL PRIMARY KEY,
    datahora TIMESTAMP,
    tiporegistro VARCHAR(20),
    tabela VARCHAR(20),
    numero NUMERIC(20),
    nome_usuario VARCHAR(50)
);

INSERT INTO usuario (nome, usuario, senha, grupo, email, data_cadastro, situacao)
VALUES ('Administrador', 'ADMIN', md5('senha'), 'Administradores', 'admin@waal', CURRENT_DATE, TRUE);
