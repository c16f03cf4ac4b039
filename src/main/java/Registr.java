/*
 * Builds a fixed-size registration window whose constructor places labels, text fields and two
 * buttons at absolute coordinates, then wires key, focus and action listeners to them. Key
 * listeners cap each field's length on key press, and the age field also rolls back any keystroke
 * that is not a digit, Backspace or Delete. The registration button paints every failing field
 * red. Only when all checks pass does it copy the login and password into static members of Main
 * and into Main's login and password fields, then dispose the window. Focus listeners turn a field
 * white again when it gains focus, so red marks stay until the user revisits the field.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Everything happens in the constructor; the fields are kept as members so the anonymous listeners
 * can read and change them after construction.
 */
public class Registr extends JFrame {
	JLabel jlMain;
	JLabel jlFamilia;
	JLabel jlName;
	JLabel jlOtch;
	JLabel jlAge;
	JLabel jlLogin;
	JLabel jlPass;
	JLabel jlPassConfirm;
	JLabel jlGroup;
	JTextField jtfFamilia;
	JTextField jtfName;
	JTextField jtfOtch;
	JTextField jtfAge;
	JTextField jtfLogin;
	/**
	 * The two password fields are declared as JTextField, so the checks below read them with
	 * getText(), while the JPasswordField instances they hold mask what is typed.
	 */
	JTextField jtfPass;
	JTextField jtfPassConfirm;
	JTextField jtfGroup;
	JButton jbReg;
	JButton jbCancel;
	Registr(){
			setBounds(100,100,500,600);
			setVisible(true);
			// Closing the window with its title bar only hides it, whereas Cancel and a successful
			// registration call dispose().
			setDefaultCloseOperation(HIDE_ON_CLOSE);
			// With no layout manager, each component appears only where its setBounds call puts
			// it, so every control needs explicit coordinates.
			setLayout(null);
			setTitle("Регистрация нового  пользователя");
			setIconImage(new ImageIcon("img/LogoKG.jpg").getImage());
			setResizable(false);
			jlMain = new JLabel("Пожалуйста, внесите данные о новом пользователе. Все поля обязательные");
				add(jlMain);
				jlMain.setBounds(20,35,600,70);
				jlMain.setVisible(true);
			
			jlFamilia = new JLabel("Фамилия");
				jlFamilia.setToolTipText("Фамилия пользователя");
				add(jlFamilia);
				jlFamilia.setBounds(50,90,90,28);
				jlFamilia.setVisible(true);
				
			jtfFamilia = new JTextField();
				add(jtfFamilia);
				jtfFamilia.setBounds(130,90,100,28);
				jtfFamilia.setVisible(true);
				
			jlName = new JLabel("Имя");
				add(jlName);
				jlName.setBounds(50,130,90,28);
				jlName.setVisible(true);	
				jlName.setToolTipText("Имя пользователя");
						
			jtfName = new JTextField();
				add(jtfName);
				jtfName.setBounds(130,130,200,28);
				jtfName.setVisible(true);
				
			jlOtch = new JLabel("Отчество");
				add(jlOtch);
				jlOtch.setBounds(50,170,90,28);
				jlOtch.setVisible(true);
				jlOtch.setToolTipText("Отчество пользователя");	
			
			jtfOtch = new JTextField();
				add(jtfOtch);
				jtfOtch.setBounds(130,170,200,28);
				jtfOtch.setVisible(true);
				
			jlAge = new JLabel("Возраст");
				add(jlAge);
				jlAge.setBounds(50,210,90,28);
				jlAge.setVisible(true);
				jlAge.setToolTipText("Возраст пользователя");
			
			jtfAge = new JTextField();
				add(jtfAge);
				jtfAge.setBounds(130,210,200,28);
				jtfAge.setVisible(true);
				
			jlLogin = new JLabel("Логин");
				add(jlLogin);
				jlLogin.setBounds(50,250,90,28);
				jlLogin.setVisible(true);
				jlLogin.setToolTipText("Логин пользователя. Должен состоять не менее чем из 8 символов.");
			
			jtfLogin = new JTextField();
				add(jtfLogin);
				jtfLogin.setBounds(130,250,200,28);
				jtfLogin.setVisible(true);
			
			jlPass = new JLabel("Пароль");
				add(jlPass);
				jlPass.setBounds(50,290,90,28);
				jlPass.setVisible(true);
				jlPass.setToolTipText("Пароль пользователя. Пароль должен состоять из минимум 8 символов, прописных и заглавных букв, цифр и спецсимволов.");
			
			jtfPass = new JPasswordField();
				add(jtfPass);
				jtfPass.setBounds(130,290,200,28);
				jtfPass.setVisible(true);
			
			jlPassConfirm = new JLabel("Подтверждение");
				add(jlPassConfirm);
				jlPassConfirm.setToolTipText("Должен совпадать с паролем.ы");
				jlPassConfirm.setBounds(50,330,100,28);
				jlPassConfirm.setVisible(true);
			
			// The confirmation field starts at x=160 instead of 130 and is 170 wide, so its right
			// edge (330) lines up with the other fields beside the wider label.
			jtfPassConfirm = new JPasswordField();
				add(jtfPassConfirm);
				jtfPassConfirm.setBounds(160,330,170,28);
				jtfPassConfirm.setVisible(true);
			
			jlGroup = new JLabel("Группа");
				add(jlGroup);
				jlGroup.setBounds(50,370,90,28);
				jlGroup.setVisible(true);
				jlGroup.setToolTipText("Идентификатор группы");
			
			jtfGroup = new JTextField();
				add(jtfGroup);
				jtfGroup.setBounds(130,370,200,28);
				jtfGroup.setVisible(true);
			
			jbReg = new JButton("Регистрация");
				add(jbReg);
				jbReg.setBounds(90,410,120,28);
				jbReg.setVisible(true);
				
			jbCancel = new JButton("Cancel");
				add(jbCancel);
				jbCancel.setBounds(230,410,120,28);
				jbCancel.setVisible(true);
				
			///////////////////////////////////////ДОБАВЛЕНИЕ СЛУШАТЕЛЕЙ ИЗМЕНЕНИЙ\ДЕЙСТВИЙ///////////////////////////////////////////////
			jbCancel.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 16 СИМВОЛОВ////////////////////////////////////
			jtfName.addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e){
				}
				// The check runs on key press, before the typed character is inserted. With 16
				// characters present nothing is cut and the key makes 17; the next press trims
				// back to 16 before adding its own character.
				public void keyPressed(KeyEvent e){
					if (jtfName.getText().length() > 16){
						jtfName.setText(jtfName.getText().substring(0,16));
					}
				}
				public void keyReleased(KeyEvent e){
					
				}
			});
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 8 СИМВОЛОВ////////////////////////////////////
			jtfLogin.addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e){
				}
				// The login field gets a second, 16-character listener further down. Whichever
				// runs first, text longer than 8 ends up cut to 8 on that press, so the
				// 8-character cap is the one that takes effect.
				public void keyPressed(KeyEvent e){
					if (jtfLogin.getText().length() > 8){
						jtfLogin.setText(jtfLogin.getText().substring(0,8));
					}
				}
				public void keyReleased(KeyEvent e){
				}
			});
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 16 СИМВОЛОВ Фамилии////////////////////////////////////
			jtfFamilia.addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e){
				}
				public void keyPressed(KeyEvent e){
					if (jtfFamilia.getText().length() > 16){
						jtfFamilia.setText(jtfFamilia.getText().substring(0,16));
					}
				}
				public void keyReleased(KeyEvent e){
				}
			});
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 16 СИМВОЛОВ Отчества////////////////////////////////////
			jtfOtch.addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e){
				}
				public void keyPressed(KeyEvent e){
					if (jtfOtch.getText().length() > 16){
						jtfOtch.setText(jtfOtch.getText().substring(0,16));
					}
				}
				public void keyReleased(KeyEvent e){
				}
			});
			
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 3 СИМВОЛА Возраста c УЧЕТОМ ТОГО, ЧТО ВВОДЯТ ЧИСЛО//////////
			jtfAge.addKeyListener(new KeyListener(){
				// Text saved before a rejected keystroke, plus a flag telling keyReleased to put
				// it back; both persist between the press and release of one key.
				String age = "";
				boolean flagBug = false;
				public void keyTyped(KeyEvent e){
				}
				public void keyPressed(KeyEvent e){
					/////ЕСЛИ В ВОЗРАСТ ВВОДЯТ НЕ ЦИФРЫ - ЗАПОМИНАЕМ ТЕКСТ ДО НАЖАТИЯ/////////////
					if (e.getKeyChar() != '0' && e.getKeyChar() != '1' &&  e.getKeyChar() != '2' && e.getKeyChar() != '3' && e.getKeyChar() != '4' && e.getKeyChar() != '5' && e.getKeyChar() != '6' && e.getKeyChar() != '7' && e.getKeyChar() != '8' && e.getKeyChar() != '9' && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DELETE){						
						age = jtfAge.getText();
						flagBug = true;
					} else {
					
					// Trimming to the first 3 characters happens before the digit is inserted. For
					// example, "1234" becomes "123" on the next digit press, and the typed digit
					// then makes it four characters again.
					if (jtfAge.getText().length() >= 4){
						jtfAge.setText(jtfAge.getText().substring(0,3));
					}
					
					}
				}
				public void keyReleased(KeyEvent e){
					//ВОССТАНАВЛИВАЕМ ТЕКСТ, ЕСЛИ БЫЛ ВВЕДЕН НЕ ЦИФРОВОЙ СИМВОЛ
					if (flagBug){
						jtfAge.setText(age);	
						age = "";
						flagBug = false;
					}
				}
			});
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 16 СИМВОЛА Логина////////////////////////////////////
			jtfLogin.addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e){
				}
				public void keyPressed(KeyEvent e){
					if (jtfLogin.getText().length() > 16){
						jtfLogin.setText(jtfLogin.getText().substring(0,16));
					}
				}
				public void keyReleased(KeyEvent e){
				}
			});
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 16 СИМВОЛА Пароля////////////////////////////////////
			jtfPass.addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e){
				}
				public void keyPressed(KeyEvent e){
					// Length is measured through getText() on the password field, with the same
					// press-before-insert timing as the other length listeners.
					if (jtfPass.getText().length() > 16){
						jtfPass.setText(jtfPass.getText().substring(0,16));
					}
				}
				public void keyReleased(KeyEvent e){
				}
			});
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 16 СИМВОЛА Пароля потверждения////////////////////////////////////
			jtfPassConfirm.addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e){
				}
				public void keyPressed(KeyEvent e){
					if (jtfPassConfirm.getText().length() > 16){
						jtfPassConfirm.setText(jtfPassConfirm.getText().substring(0,16));
					}
				}
				public void keyReleased(KeyEvent e){
				}
			});
			///СЛУШАТЕЛЬ ИЗМЕНЕНИЯ НА 16 СИМВОЛА ГРУППЫ////////////////////////////////////
			jtfGroup.addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e){
				}
				public void keyPressed(KeyEvent e){
					if (jtfGroup.getText().length() > 16){
						jtfGroup.setText(jtfGroup.getText().substring(0,16));
					}
				}
				public void keyReleased(KeyEvent e){
				}
			});
			//////////////////СЛУШАТЕЛЬ СОБЫТИЯ НАЖАТИЕ НА БУТТОН РЕГИСТРАЦИИ/////////////////////////////////
			jbReg.addActionListener(new ActionListener(){
				// Every field is checked independently first so the user sees all problems at
				// once. The combined condition below then repeats the same tests to decide whether
				// to accept the data.
				public void actionPerformed(ActionEvent e){
					// Logins and passwords need at least 8 characters, so a 7-character entry is
					// marked red even though it is not empty.
					if (jtfLogin.getText().length() == 0 || jtfLogin.getText().length() < 8){   //если поле пустое или меньше 8 эл
						jtfLogin.setBackground(Color.RED);
					} 
					if (jtfName.getText().length() == 0){
						jtfName.setBackground(Color.RED);
					}
					if (jtfFamilia.getText().length() == 0){
						jtfFamilia.setBackground(Color.RED);
					}
					if (jtfOtch.getText().length() == 0){
						jtfOtch.setBackground(Color.RED);
					}
					if (jtfAge.getText().length() == 0){
						jtfAge.setBackground(Color.RED);
					}
					if (jtfPass.getText().length() == 0 || jtfPass.getText().length() < 8){
						jtfPass.setBackground(Color.RED);
					}
					if (jtfPassConfirm.getText().length() == 0 || jtfPassConfirm.getText().length() < 8){
						jtfPassConfirm.setBackground(Color.RED);
					}
					if (jtfGroup.getText().length() == 0){
						jtfGroup.setBackground(Color.RED);
					}
					// A mismatch marks both password fields red even when each is long enough. For
					// example, "abc12345" against "abc1234" fails.
					if (!jtfPass.getText().equals(jtfPassConfirm.getText())){
						jtfPass.setBackground(Color.RED);
						jtfPassConfirm.setBackground(Color.RED);
					}
					// This must stay in step with the individual checks above. A field that passes
					// all of them but fails here would close nothing without showing any red mark.
					if (jtfLogin.getText().length() != 0 && jtfLogin.getText().length() >= 8 && 
					jtfName.getText().length() != 0 && jtfFamilia.getText().length() != 0 &&
					jtfOtch.getText().length() != 0 && jtfAge.getText().length() != 0 &&
					jtfPass.getText().length() != 0 && jtfPass.getText().length() >= 8 &&
					jtfPassConfirm.getText().length() != 0 && jtfPassConfirm.getText().length() >= 8 &&
					jtfGroup.getText().length() != 0 && 
					jtfPass.getText().equals(jtfPassConfirm.getText()) 
					) {
						// Main.Log and Main.Pass receive the values before the window is disposed,
						// while the fields can still be read.
						Main.Log = jtfLogin.getText();
						Main.Pass = jtfPass.getText();
						//ПРИ ЗАКРЫТИИ ДИАЛОГОВОГО ОКНА РЕГИСТРАЦИИ - ПЕРЕДАЮТСЯ ДАННЫЕ В ПОЛЯ ВХОДА
						Main.jtfLogin.setText(jtfLogin.getText());
						Main.jtfPass.setText(jtfPass.getText());
						// Disposing happens only on success; on failure the window stays open with
						// the red fields shown.
						dispose();
					}
				
				}
				
						
			});
			
			
			///////////////////////////////////СЛУШАТЕЛИ ПОЛУЧЕНИЯ ФОКУСА/////////////////////////////////////////////
			jtfLogin.addFocusListener(new FocusListener(){
				// Entering a field clears the red mark left by a failed registration attempt;
				// leaving it changes nothing.
				public void focusGained(FocusEvent e){
					jtfLogin.setBackground(Color.WHITE);
				}
				public void focusLost(FocusEvent e){
				}
			});
			jtfName.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e){
					jtfName.setBackground(Color.WHITE);
				}
				public void focusLost(FocusEvent e){
				}
			});
			jtfFamilia.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e){
					jtfFamilia.setBackground(Color.WHITE);
				}
				public void focusLost(FocusEvent e){
				}
			});	
			jtfOtch.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e){
					jtfOtch.setBackground(Color.WHITE);
				}
				public void focusLost(FocusEvent e){
				}
			});	
			jtfAge.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e){
					jtfAge.setBackground(Color.WHITE);
				}
				public void focusLost(FocusEvent e){
				}
			});	
			jtfGroup.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e){
					jtfGroup.setBackground(Color.WHITE);
				}
				public void focusLost(FocusEvent e){
				}
			});	
			// The password fields are cleared separately from each other, so after a mismatch each
			// turns white only when it is focused.
			jtfPass.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e){
					jtfPass.setBackground(Color.WHITE);
				}
				public void focusLost(FocusEvent e){
				}
			});	
			jtfPassConfirm.addFocusListener(new FocusListener(){
				public void focusGained(FocusEvent e){
					jtfPassConfirm.setBackground(Color.WHITE);
				}
				public void focusLost(FocusEvent e){
				}
			});
			
	}
}
