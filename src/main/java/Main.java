/*
 * Builds a fixed-size Swing login window and reacts to its input. The constructor places labels, a
 * password field, a login field and two buttons at absolute positions, then attaches anonymous
 * listeners. Key listeners cap the field lengths. The login button checks the typed pair against a
 * built-in admin pair and then against the static Log and Pass values, and the cancel button
 * disposes the window. Two blue labels open a Registr window. Listeners reach the frame through
 * the static obj, which main assigns, and the two fields are static so code without an instance
 * can read them.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class Main extends JFrame{
    JLabel jlMainLogo, jlMainText, jlMainText1, jlCred, jlPass, jlLogin, jlRegistration, jlForgot;
    /**
     * Static, so each new Main overwrites this reference with its own field.
     */
    static JTextField jtfLogin;  
    JButton jbLogin, jbCancel;
    static JPasswordField jtfPass;
    /**
     * Assigned by main after the constructor returns; the cancel and cursor handlers use it, so
     * they rely on the window having been started through main.
     */
    static Main obj;
    static Registr objReg;
    /**
     * The second login branch compares against these credentials. Nothing here assigns them, and
     * equals returns false for a null argument, so while they stay null only the admin pair
     * succeeds.
     */
    static String Log;
    static String Pass;
    
    Main() {
        
        setBounds(50,50,400,500);
        setVisible (true);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // With no layout manager every component needs explicit bounds, which is why each add is
        // followed by setBounds inside the 400 by 500 frame.
        setLayout(null);
        setTitle("Olipmiada");
        setIconImage(new ImageIcon("img/LogoKG.jpg").getImage());
        setResizable(false);
        
        jlMainLogo=new JLabel();
        add(jlMainLogo);
        jlMainLogo.setBounds(150,20,90,90);
        jlMainLogo.setVisible(true);
        jlMainLogo.setIcon(new ImageIcon("img/LogoKG.jpg"));
        
        jlMainText=new JLabel("Добро пожаловать!");
        add(jlMainText);
        jlMainText.setBounds(130, 90, 200, 70);
        jlMainText.setVisible(true);
        
        jlMainText1=new JLabel("Пожалуйста, введите логин и пароль для входа в систему.");
        add(jlMainText1);
        jlMainText1.setBounds(20, 120, 2050, 70);
        jlMainText1.setVisible(true);
        
        jlPass = new JLabel("Пароль:");
        add(jlPass);
        jlPass.setBounds(70, 190, 100, 30);
        jlPass.setVisible(true);
        jlPass.setToolTipText("Не забудьте ввести пароль, который соответствует введеному логину.");
        
        jlLogin = new JLabel("Логин:");
        add(jlLogin);
        jlLogin.setBounds(63, 230, 100, 30);
        jlLogin.setVisible(true);
        jlLogin.setToolTipText("Имя вашего пользователя в системе.");
        
        jtfPass = new JPasswordField();
        add(jtfPass);
        jtfPass.setBounds(150, 190, 150, 28);
        jtfPass.setVisible(true);
        jtfPass.setToolTipText("Пароль пользователя.");
        
        jtfLogin=new JTextField();
        add(jtfLogin);  
        jtfLogin.setBounds(150, 230, 150, 28);
        jtfLogin.setVisible(true);
        jtfLogin.setToolTipText("Bvz dfituj gjkmpjdfnkz/");
        
        jlCred = new JLabel("Кафедра ГИС.");
        add(jlCred);
        jlCred.setBounds(300,440,200,30);
        jlCred.setVisible(true);
        jlCred.setToolTipText("Олимпиадное задание по  тестированию.Все права защищины.");
        
        jbLogin = new JButton("Войти");
        add(jbLogin);
        jbLogin.setBounds(80, 280, 80, 28);
        jbLogin.setVisible(true);
        jbLogin.setToolTipText("Войти в систему");
        
        jbCancel = new JButton("Отмена.");
        add(jbCancel);
        jbCancel.setBounds(200, 280, 80, 28);
        jbCancel.setVisible(true);
        jbCancel.setToolTipText("Exit");
        
        jlRegistration = new JLabel("Зарегистрироваться");
        add(jlRegistration);
        jlRegistration.setBounds(130,320,200, 20);
        jlRegistration.setVisible(true);
        jlRegistration.setForeground(Color.BLUE);
        jlRegistration.setToolTipText("Зарегать нового пользоватеял");
        
        jlForgot = new JLabel("Забыли пароль");
        add(jlForgot);
        jlForgot.setBounds(140, 345, 200, 20);
        jlForgot.setVisible(true);
        jlForgot.setForeground(Color.BLUE);
        jlForgot.setToolTipText("Эта кнопка для сброса пароля");
        
        // Ограничение длины логина и пароля.
        jtfLogin.addKeyListener(new KeyListener(){

            @Override
            public void keyTyped(KeyEvent e){
                
            }

            @Override
            public void keyPressed(KeyEvent e){
                // keyPressed fires before the typed character is inserted, so the check sees the
                // old text: a field holding 8 characters is cut to 7 and then receives the new
                // one.
                if (jtfLogin.getText().length() > 7){
                    jtfLogin.setText(jtfLogin.getText().substring(0, 7));
                }
            }

            @Override
            public void keyReleased(KeyEvent e){
                
            }
        });
        
        jtfPass.addKeyListener(new KeyListener(){

            @Override
            public void keyTyped(KeyEvent e){
                
            }

            @Override
            public void keyPressed(KeyEvent e){
                // The password uses the same pattern with a limit of 8. getPassword returns a char
                // array, which is turned into a String so it can be cut with substring and written
                // back.
                if (jtfPass.getPassword().length > 8){
                    jtfPass.setText(String.valueOf(jtfPass.getPassword()).substring(0, 8));
                }
            }

            @Override
            public void keyReleased(KeyEvent e){
                
            }
        });
        
        jbLogin.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e){
                // The admin pair is checked first, so "admin"/"admin" always gets the
                // administrator greeting, even if Log and Pass hold the same values. Any other
                // pair falls through to the stored credentials and then to the error dialog.
                if (String.valueOf(jtfPass.getPassword()).equals("admin") && jtfLogin.getText().equals("admin")){
                    JOptionPane.showMessageDialog(null, "Добро пожаловать в систему, администратор.", "Wellcome.", JOptionPane.INFORMATION_MESSAGE);
                }
                else if (String.valueOf(jtfPass.getPassword()).equals(Pass) && jtfLogin.getText().equals(Log)){
                    JOptionPane.showMessageDialog(null, "Добро пожаловать в систему, пользователь.", "Wellcome.", JOptionPane.INFORMATION_MESSAGE);
                }
                else
                    JOptionPane.showMessageDialog(null, "Некорректные учетные данные.", "Ошибка.", JOptionPane.ERROR_MESSAGE);
            }
        
        });
        
        jbCancel.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e){
                // Inside the anonymous listener this refers to the listener, so the frame is
                // reached through the static obj.
                obj.dispose();
            }
        
        });
        
        jlForgot.addMouseListener(new MouseListener(){

            @Override
            public void mouseClicked(MouseEvent e){
                // Each click builds a new Registr and overwrites objReg, so repeated clicks create
                // several instances.
                objReg = new Registr();
            }

            @Override
            public void mousePressed(MouseEvent e){
                
            }

            @Override
            public void mouseReleased(MouseEvent e){
                
            }

            @Override
            public void mouseEntered(MouseEvent e){
                // The cursor is set on the whole frame, not on the label, so it reverts only when
                // mouseExited fires.
                obj.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent e){
                obj.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        
        });
        
        jlRegistration.addMouseListener(new MouseListener(){

            @Override
            public void mouseClicked(MouseEvent e){
            // This does the same as the forgot-password label: both labels create a Registr and
            // store it in objReg.
            objReg = new Registr();   
            }

            @Override
            public void mousePressed(MouseEvent e){
            
            }

            @Override
            public void mouseReleased(MouseEvent e){
            
            }

            @Override
            public void mouseEntered(MouseEvent e){
                obj.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent e){
                obj.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        
        });
    }

    public static void main(String[] args) {
        
        // Constructing Main shows the window because the constructor calls setVisible. main then
        // returns while the Swing event thread keeps the program running.
        obj = new Main();
    }
}
