/*
 * Exercises the login and registration windows that Main.main builds. Each test sets field text,
 * sends synthetic mouse and key events, clicks buttons on the Swing event thread, then checks
 * window state, cursors, field colours and message dialog text. Every test begins by calling
 * Main.main and ends by disposing every window. Tests reach the windows through Main's static
 * fields obj, objReg, jtfLogin and jtfPass. Helpers chain: open returns the window a link click
 * leaves in Main.objReg, register fills it in fields order and clicks jbReg, and message polls for
 * the modal dialog a click raises.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Drives the windows that Main.main opens, as a user would, under a display (xvfb-run).
public class MainTest {
    /**
     * One accepted value per registration field, in the order fields returns; the
     * invalid-registration test blanks each entry in turn.
     */
    static final String[] VALID = {"Иванов", "Иван", "Иванович", "20", "student1", "password", "password", "ГИС-1"};

    @Before
    public void start() throws Exception {
        // invokeAndWait returns only after main has run on the event thread, so Main.obj is built
        // before any test reads it.
        onEdt(() -> Main.main(new String[0]));
    }

    @After
    public void closeAll() throws Exception {
        // Dialogs and registration windows left open by a test are disposed too, so they cannot be
        // found by the next test's dialog search.
        onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    public void startShowsLoginWindowWithLogo() {
        assertTrue(Main.obj.isShowing());
        assertEquals("Olipmiada", Main.obj.getTitle());
        assertTrue(Main.obj.jlMainLogo.getIcon().getIconWidth() > 0);
    }

    @Test
    public void adminLogsIn() throws Exception {
        Main.jtfLogin.setText("admin");
        Main.jtfPass.setText("admin");
        assertEquals("Добро пожаловать в систему, администратор.", message(Main.obj.jbLogin));
    }

    @Test
    public void emptyOrWrongCredentialsAreRefused() throws Exception {
        // The fields are still empty here, so this first click checks blank credentials.
        assertEquals("Некорректные учетные данные.", message(Main.obj.jbLogin));
        Main.jtfLogin.setText("admin");
        Main.jtfPass.setText("wrong");
        assertEquals("Некорректные учетные данные.", message(Main.obj.jbLogin));
    }

    @Test
    public void registrationLinkOpensRegistrationAndGivesBackTheCursor() throws Exception {
        open(Main.obj.jlRegistration);
        mouse(Main.obj.jlRegistration, MouseEvent.MOUSE_ENTERED);
        assertEquals(Cursor.HAND_CURSOR, Main.obj.getCursor().getType());
        mouse(Main.obj.jlRegistration, MouseEvent.MOUSE_EXITED);
        assertEquals(Cursor.DEFAULT_CURSOR, Main.obj.getCursor().getType());
    }

    @Test
    public void forgotPasswordLinkOpensRegistration() throws Exception {
        open(Main.obj.jlForgot);
    }

    @Test
    public void validRegistrationHandsLoginAndPasswordBack() throws Exception {
        Registr reg = open(Main.obj.jlRegistration);
        // The casts require both password inputs to be JPasswordField; echoCharIsSet shows they
        // mask what is typed.
        assertTrue(((JPasswordField) reg.jtfPass).echoCharIsSet() && ((JPasswordField) reg.jtfPassConfirm).echoCharIsSet());
        register(reg, VALID);
        assertFalse(reg.isDisplayable());
        assertEquals("student1", Main.jtfLogin.getText());
        assertEquals("password", String.valueOf(Main.jtfPass.getPassword()));
        // The pair handed back by registration must be accepted as a user login, not only copied.
        assertEquals("Добро пожаловать в систему, пользователь.", message(Main.obj.jbLogin));
    }

    @Test
    public void invalidRegistrationMarksExactlyTheWrongFields() throws Exception {
        // A fresh window is opened for each blanked value; it must stay open with at least that
        // field red.
        for (int i = 0; i < VALID.length; i++) {
            String[] values = VALID.clone();
            values[i] = "";
            Registr reg = open(Main.obj.jlRegistration);
            register(reg, values);
            assertTrue(reg.isShowing());
            assertTrue(red(reg).contains(fields(reg)[i]));
        }
        Registr reg = open(Main.obj.jlRegistration);
        // Seven-character login and passwords must mark exactly those three fields, and no other
        // field.
        register(reg, "Иванов", "Иван", "Иванович", "20", "student", "passwor", "passwor", "ГИС-1");
        assertEquals(Arrays.asList(reg.jtfLogin, reg.jtfPass, reg.jtfPassConfirm), red(reg));
        reg = open(Main.obj.jlRegistration);
        // Passwords that differ only in the confirmation mark both password fields and nothing
        // else.
        register(reg, "Иванов", "Иван", "Иванович", "20", "student1", "password", "password1", "ГИС-1");
        assertEquals(Arrays.asList(reg.jtfPass, reg.jtfPassConfirm), red(reg));
        assertTrue(reg.isShowing());
        JTextField pass = reg.jtfPass;
        // Gaining focus resets a red field to white.
        onEdt(() -> pass.dispatchEvent(new FocusEvent(pass, FocusEvent.FOCUS_GAINED)));
        assertEquals(Color.WHITE, pass.getBackground());
    }

    @Test
    public void cancelButtonsCloseTheirWindows() throws Exception {
        Registr first = open(Main.obj.jlRegistration);
        Registr reg = open(Main.obj.jlRegistration);
        // Closing the older registration window must leave the newer one open, and the login
        // window survives both.
        onEdt(first.jbCancel::doClick);
        assertFalse(first.isDisplayable());
        assertTrue(reg.isShowing());
        onEdt(reg.jbCancel::doClick);
        assertFalse(reg.isDisplayable());
        assertTrue(Main.obj.isShowing());
        onEdt(Main.obj.jbCancel::doClick);
        assertFalse(Main.obj.isDisplayable());
    }

    @Test
    public void keyPressCutsOverlongFieldsAndAgeGivesBackNonDigitsButKeepsDeletions() throws Exception {
        // Limits after one key press: login window login 7 characters, password 8; registration
        // login 8, the other text fields 16, age 3.
        assertEquals("1234567", pressed(Main.jtfLogin, "123456789", '0'));
        assertEquals("12345678", pressed(Main.jtfPass, "123456789", '0'));
        Registr reg = open(Main.obj.jlRegistration);
        assertEquals("12345678", pressed(reg.jtfLogin, "12345678901234567", '0'));
        for (JTextField field : Arrays.asList(reg.jtfFamilia, reg.jtfName, reg.jtfOtch, reg.jtfPass, reg.jtfPassConfirm, reg.jtfGroup)) {
            assertEquals("1234567890123456", pressed(field, "12345678901234567", '0'));
        }
        assertEquals("123", pressed(reg.jtfAge, "1234", '5'));
        // A non-digit typed into age is undone back to the text before the key, while a backspace
        // deletion is kept.
        assertEquals("12", typed(reg.jtfAge, "12", "12a", 'a'));
        assertEquals("1", typed(reg.jtfAge, "12", "1", '\b'));
    }

    static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    static void mouse(JLabel link, int id) throws Exception {
        // The arguments give when 0, no modifiers, position (1, 1), one click and no popup
        // trigger.
        onEdt(() -> link.dispatchEvent(new MouseEvent(link, id, 0, 0, 1, 1, 1, false)));
    }

    // Clicks the link label and returns the registration window that the click opened.
    static Registr open(JLabel link) throws Exception {
        mouse(link, MouseEvent.MOUSE_CLICKED);
        // Main.objReg must hold the window just opened, so calling open twice yields two different
        // windows.
        assertTrue(Main.objReg.isShowing());
        return Main.objReg;
    }

    static JTextField[] fields(Registr reg) {
        return new JTextField[] {reg.jtfFamilia, reg.jtfName, reg.jtfOtch, reg.jtfAge, reg.jtfLogin, reg.jtfPass, reg.jtfPassConfirm, reg.jtfGroup};
    }

    static void register(Registr reg, String... values) throws Exception {
        JTextField[] fields = fields(reg);
        for (int i = 0; i < values.length; i++) {
            // Only the first values.length fields are set; any later ones keep their text.
            fields[i].setText(values[i]);
        }
        onEdt(reg.jbReg::doClick);
    }

    static List<JTextField> red(Registr reg) {
        List<JTextField> red = new ArrayList<>();
        for (JTextField field : fields(reg)) {
            // Only an exact Color.RED background counts as marked.
            if (Color.RED.equals(field.getBackground())) {
                red.add(field);
            }
        }
        return red;
    }

    static KeyEvent key(Component field, int id, char c) {
        // The key code comes from the character, with time 0 and no modifiers.
        return new KeyEvent(field, id, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c);
    }

    // Sets the text, presses one key in the field and returns the text that the key listeners leave.
    static String pressed(JTextField field, String text, char c) throws Exception {
        field.setText(text);
        onEdt(() -> field.dispatchEvent(key(field, KeyEvent.KEY_PRESSED, c)));
        return field.getText();
    }

    // Presses the key on the text before, lets the key turn it into the text after, releases it and returns what the key listeners leave.
    static String typed(JTextField field, String before, String after, char c) throws Exception {
        pressed(field, before, c);
        field.setText(after);
        onEdt(() -> field.dispatchEvent(key(field, KeyEvent.KEY_RELEASED, c)));
        return field.getText();
    }

    // Clicks the button on the event thread and returns the text of the modal message dialog it opens.
    static String message(JButton button) throws Exception {
        // invokeLater is used because the modal dialog would block invokeAndWait until closed;
        // this thread polls for it instead.
        SwingUtilities.invokeLater(button::doClick);
        // Up to 100 polls 50 ms apart, about five seconds, before giving up.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // A JOptionPane message dialog holds the pane as the first child of its
                    // content pane; disposing the dialog lets the blocked doClick return.
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    onEdt(w::dispose);
                    return (String) pane.getMessage();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message dialog");
    }
}
