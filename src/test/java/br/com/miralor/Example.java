/*
 * Runs one whole session without assertions, so its log output shows each step: the launcher
 * activity comes up, each connection receives its binder, receipts are printed, customer-screen
 * requests are answered from a queue and a payment result is delivered back to the activity. The
 * static helpers launch, bind, png and mercadoria are also used by the other tests in this
 * package, so a change to them reaches those tests too. A connection must be bound before its
 * first call, and CustomerScreen.input must be filled before the requests that read it.
 */
package br.com.miralor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import terminal.CustomerScreen;
import terminal.ReceiptPrinter;

/**
 * The start: does the Delphi host's part. It launches the launcher activity from the manifest,
 * binds PrintService and SecondScreen to the terminal's stand-ins and runs every job once.
 * mvn -q test -Dtest=Example -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** Launches the manifest's MAIN/LAUNCHER activity, as Android does. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage finds the activity declared with MAIN and LAUNCHER in the
        // manifest; it returns null when none is declared, and the next line then throws
        // NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by the name in the intent, so no launcher class is written into the
        // test; asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // launcher's lifecycle code has all run before launch returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Binds a connection with an explicit Intent for its action, served by the device's binder. */
    public static <T extends ServiceConnection> T bind(T connection, String action, IBinder device) {
        Application app = RuntimeEnvironment.getApplication();
        // Naming the binder's own class as the component makes the intent explicit, and the next
        // line registers a binder for this same intent, so action and component must match between
        // the two.
        Intent intent = new Intent(action).setComponent(new ComponentName(app, device.getClass()));
        // Tells Robolectric to hand device to onServiceConnected for this intent, so no Service is
        // created or started.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), device);
        // Robolectric queues the onServiceConnected call on the main looper instead of making it
        // inside bindService.
        app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Idling the main looper runs that queued callback; without it the connection would not
        // yet have its binder when bind returns.
        shadowOf(Looper.getMainLooper()).idle();
        return connection;
    }

    /**
     * Encodes an all-black RGB image of the given size as PNG bytes; PrintServiceTest expects
     * png(32, 16) to be printed as [image 32x16].
     */
    public static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Prices and discount are given in reais as floats; SecondScreenTest expects the screen to
     * receive them in centavos, e.g. preco 1.05 as 105 and desconto 0.53 as -53.
     */
    public static Mercadoria mercadoria(String codigo, String nome, float quantidade, float preco, float desconto) {
        Mercadoria mercadoria = new Mercadoria();
        mercadoria.setCodigo(codigo);
        mercadoria.setNome(nome);
        mercadoria.setQuantidade(quantidade);
        mercadoria.setPreco(preco);
        mercadoria.setDesconto(desconto);
        return mercadoria;
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();

        ReceiptPrinter printer = new ReceiptPrinter();
        PrintService printService = new PrintService();
        // printer is the binder this connection receives, so the Imprimir calls below reach
        // ReceiptPrinter, which logs each line or the image size.
        bind(printService, printService.PoyntReceiptPrintingServiceAction, printer);
        CustomerScreen screen = new CustomerScreen();
        SecondScreen secondScreen = new SecondScreen();
        bind(secondScreen, secondScreen.PoyntSecondScreenServiceAction, screen);

        printService.Imprimir(new ArrayList<>(Arrays.asList("MIRALOR", "Cupom 000123", "Total R$ 4,72")));
        printService.Imprimir(png(384, 120));

        // Five answers for six requests: the check-in takes the first, the next four are entered
        // in order, and the second collectPhoneNumber finds the queue empty and is answered with a
        // cancel.
        screen.input.addAll(Arrays.asList("check-in", "11987654321", "cliente@miralor.com.br", "Maria", "7891234567895"));
        secondScreen.displayWelcome("Bem-vindo", png(200, 100));
        secondScreen.collectPhoneNumber();
        secondScreen.collectEmailAddress();
        secondScreen.collectTextEntry("Nome para a nota");
        secondScreen.scanCode();
        secondScreen.collectPhoneNumber();

        // The total is passed, not worked out from the items; here 1.05 - 0.53 + 4.20 = 4.72, so
        // the two agree.
        secondScreen.showItem(new ArrayList<>(Arrays.asList(
                mercadoria("001", "Pao", 1f, 1.05f, 0.53f),
                mercadoria("002", "Leite", 1f, 4.20f, 0f))), 4.72f);

        Intent request = new Intent("br.com.miralor.PAGAMENTO");
        activity.startActivityForResult(request, 7);
        // receiveResult finds the request code by this same Intent object, so
        // startActivityForResult must come first; the activity then gets request 7, RESULT_OK and
        // the nsu extra.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("nsu", "000123"));
    }
}
