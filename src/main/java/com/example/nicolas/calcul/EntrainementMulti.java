/*
 * Runs a multiplication-table drill: the table comes from the launching intent's "id" extra, and
 * lance() draws the second factor with Generateur, stores the operation in a Nombre and shows both
 * factors. The keypad listeners rewrite the answer field saisi, and each change runs
 * onTextChanged, which compares the text with a Nombre result, shows a success image and, one
 * second later, clears the field, counts the answer in cpt and calls lance() again. The fields
 * flagzero, flagun and temp carry state from one draw to the next. The quit button and Back both
 * open TableMulti2 and pass chrono back under EXTRA_CHRONO.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class EntrainementMulti extends Activity implements TextWatcher {
    private Button quitter;
    private TextView test;
    private Button retour;
    /**
     * Public static, so these hold the views of the most recently created instance and can be
     * reached from other classes without a reference to the activity.
     */
    public static TextView txtnb1;
    public static TextView txtnb2;
    public static ImageView imgtype;
    /**
     * This is the extra's key name, not a chrono value; the value read and written under this key
     * is kept in chrono.
     */
    final String EXTRA_CHRONO = "0";
    private ImageButton btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9;
    private ImageButton btnretour,btntouteffacer;
    private ImageView ok;
    private TextView saisi;
    /**
     * Only "1" makes the timer visible; the value is handed back unchanged when returning to
     * TableMulti2.
     */
    private String chrono = "0";
    private int nb1 = 0;
    private int nb2 = 0;
    /**
     * Incremented once per accepted answer in the delayed runnable of onTextChanged; lance() shows
     * the congratulation message when it reaches exactly 100.
     */
    private int cpt = 0;
    private Handler handler = new Handler();
    /**
     * flagzero and flagun turn true once nb2 has been drawn as 0 or 1, and never go back to false
     * in this activity.
     */
    private Boolean flagun = false;
    private Boolean flagzero = false;
    /**
     * Last drawn nb2, used by the next draw to avoid repeating it.
     */
    private int temp = 0;
    private long startTime = 0L;
    private Handler customHandler = new Handler();
    private TextView timerValue;
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    /**
     * Zero-based index read from the "id" extra; the table is position + 1.
     */
    int position = 0;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculdepart);

        timerValue = (TextView) findViewById(R.id.timerValue);

        Intent intent = getIntent(); // gets the previously created intent
        if (intent != null) {
            chrono = intent.getStringExtra(EXTRA_CHRONO); // will return null if not set in the intent
        }
        // Any value other than "1" leaves the timer at the layout's own visibility.
        if (chrono.compareTo("1")==0) {
                timerValue.setVisibility(View.VISIBLE);

        }

        quitter=(Button)findViewById(R.id.btnquitte);
        quitter.setVisibility(View.VISIBLE);
        quitter.setOnClickListener(quitterListener);
        ok= (ImageView) findViewById(R.id.imgok);

        txtnb1 = (TextView) findViewById(R.id.txtopnb1);
        txtnb2 = (TextView) findViewById(R.id.txtopnb2);
        imgtype = (ImageView) findViewById(R.id.imgtype);
        imgtype.setImageResource(R.mipmap.multiplicationg);

        saisi = (TextView) findViewById(R.id.txtsaisi);
        // Registering this activity as TextWatcher means every setText on saisi, from the keypad
        // or from the delayed clearing, runs onTextChanged.
        saisi.addTextChangedListener(this);
        test = (TextView) findViewById(R.id.txttest);
        retour = (Button) findViewById(R.id.btnvaliderep);
        // The validate button is hidden because answers are checked on each text change instead.
        retour.setVisibility(View.INVISIBLE);
        btn1 = (ImageButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(btn1Listener);
        btn2 = (ImageButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(btn2Listener);
        btn3 = (ImageButton) findViewById(R.id.btn3);
        btn3.setOnClickListener(btn3Listener);
        btn4 = (ImageButton) findViewById(R.id.btn4);
        btn4.setOnClickListener(btn4Listener);
        btn5 = (ImageButton) findViewById(R.id.btn5);
        btn5.setOnClickListener(btn5Listener);
        btn6 = (ImageButton) findViewById(R.id.btn6);
        btn6.setOnClickListener(btn6Listener);
        btn7 = (ImageButton) findViewById(R.id.btn7);
        btn7.setOnClickListener(btn7Listener);
        btn8 = (ImageButton) findViewById(R.id.btn8);
        btn8.setOnClickListener(btn8Listener);
        btn9 = (ImageButton) findViewById(R.id.btn9);
        btn9.setOnClickListener(btn9Listener);
        btn0 = (ImageButton) findViewById(R.id.btn0);
        btn0.setOnClickListener(btn0Listener);
        btnretour= (ImageButton) findViewById(R.id.btnretour);
        btnretour.setOnClickListener(btnretourListener);
        btntouteffacer= (ImageButton) findViewById(R.id.btntouteffacer);
        btntouteffacer.setOnClickListener(btntouteffacerListener);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "segoeprint.ttf");
        Typeface custom_font_saisi = Typeface.createFromAsset(getAssets(),  "erasdust.ttf");
        txtnb1.setTypeface(custom_font);
        txtnb2.setTypeface(custom_font);
        test.setTypeface(custom_font);
        saisi.setTypeface(custom_font_saisi);
        saisi.setTextSize(36);
        // setTextAlignment only exists from API 17 (JELLY_BEAN_MR1); older devices keep the
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            saisi.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        txtnb1.setTextSize(30);
        txtnb2.setTextSize(30);
        Intent i = getIntent();
        // A missing "id" key reads as 0, which selects the table of 1.
        position = i.getExtras().getInt("id");
        // Each case sets nb1 = position + 1, e.g. position 6 gives nb1 = 7 and the label "6 :
        // Table de 7"; a position outside 0 to 11 leaves nb1 at 0 and the label untouched.
        switch(position){
            case 0:
                nb1=1;
                test.setText(String.valueOf(position) + " : Table de 1");
                break;
            case 1:
                nb1=2;
                test.setText(String.valueOf(position)+" : Table de 2");
                break;
            case 2:
                nb1=3;
                test.setText(String.valueOf(position)+" : Table de 3");
                break;
            case 3:
                nb1 = 4;
                test.setText(String.valueOf(position) + " : Table de 4");
                break;
            case 4:
                nb1 = 5;
                test.setText(String.valueOf(position) + " : Table de 5");
                break;
            case 5:
                nb1 = 6;
                test.setText(String.valueOf(position) + " : Table de 6");
                break;
            case 6:
                nb1 = 7;
                test.setText(String.valueOf(position) + " : Table de 7");
                break;
            case 7:
                nb1 = 8;
                test.setText(String.valueOf(position) + " : Table de 8");
                break;
            case 8:
                nb1 = 9;
                test.setText(String.valueOf(position) + " : Table de 9");
                break;
            case 9:
                nb1 = 10;
                test.setText(String.valueOf(position) + " : Table de 10");
                break;
            case 10:
                nb1 = 11;
                test.setText(String.valueOf(position) + " : Table de 11");
                break;
            case 11:
                nb1 = 12;
                test.setText(String.valueOf(position) + " : Table de 12");
                break;

        }

        // Draws and shows the first operation; later ones are drawn from onTextChanged.
        lance();



    }
    /**
     * Picks nb2, updates the repeat flags, computes the result into a Nombre and displays the
     * factors. Until both 0 and 1 have been drawn any value is accepted; after that the loop
     * redraws until the value is neither 0, 1 nor temp, e.g. with temp = 5, draws of 0, 5 then 7
     * keep 7.
     */
    private void lance() {
        Generateur gen = new Generateur();
        Calculer calcul = new Calculer();
        Nombre nombre = new Nombre();
        if (flagzero == false) {
            nb2 = gen.GenereNbInt(10);
        } else {
            // With 0 already seen but not 1, the draw is still unrestricted.
            if (flagun == false) {
                nb2 = gen.GenereNbInt(10);
            }else{
                if (flagzero == true && flagun == true) {
                    // once 0 and 1 have come up, skip them and the previous value
                    do {
                        nb2 = gen.GenereNbInt(10);
                    }while (nb2==0 || nb2==1 || nb2 == temp);
                }

            }


            }
        // The flags are set after the draw, so the restriction only starts on a later call.
        if (nb2==0)
        {
            flagzero=true;
        }
        if (nb2==1)
        {
            flagun=true;
        }
        temp=nb2;
        nombre.setNbInt(nb1,nb2);
        // The result comes from Calculer.Multiplier applied to the factors stored in nombre, and
        // is read back for the message at 100 answers.
        nombre.setResultat(calcul.Multiplier(nombre.getNb1int(), nombre.getNb2int()));
        txtnb1.setText(String.valueOf(nb1));
        txtnb2.setText(String.valueOf(nombre.getNb2int()));
        // Raises the size from the 30 set in onCreate for every displayed operation.
        txtnb1.setTextSize(36);
        txtnb2.setTextSize(36);
        // An exact comparison, so the message is written only on the call made right after the
        // hundredth accepted answer.
        if(cpt == 100){
            test.setText("BRAVO tu as effectu\u00e9 "+cpt+" operation de la table de "+nb1+" - "+nb2 +" = "+nombre.getResultat());

        }

    }
    /**
     * qui = 1 shows the success image, qui = 2 replaces it with a transparent color; any other
     * value leaves the image as it is.
     */
    private void afficheok(int qui){
        switch(qui) {
            case 1:
                ok.setImageResource(R.mipmap.resultatbon);
                Runnable runnable = new Runnable() {
                    public void run() {
                    }
                };
                handler.postDelayed(runnable, 700);
                break;
            case 2:
                ok.setImageResource(android.R.color.transparent);
                break;
        }
    }


    private View.OnClickListener quitterListener = new View.OnClickListener() {
        public void onClick(View v) {
            // finish() removes this drill from the back stack, so returning from TableMulti2 does
            // not reopen it.
            Intent intent = new Intent(EntrainementMulti.this, TableMulti2.class);
            intent.putExtra(EXTRA_CHRONO, chrono);
            startActivity(intent);
            finish();
        }
    };


    /**
     * Each digit listener rewrites saisi with setText, so the answer is checked by onTextChanged
     * after every key press.
     */
    private View.OnClickListener btn1Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("1");
            } else {
                saisi.setText(saisi.getText() + "1");
            }
        }
    };
    private View.OnClickListener btn2Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("2");
            } else {
                saisi.setText(saisi.getText() + "2");
            }

        }
    };
    private View.OnClickListener btn3Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("3");
            } else {
                saisi.setText(saisi.getText() + "3");
            }

        }
    };
    private View.OnClickListener btn4Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("4");
            } else {
                saisi.setText(saisi.getText() + "4");
            }

        }
    };
    private View.OnClickListener btn5Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("5");
            } else {
                saisi.setText(saisi.getText() + "5");
            }

        }
    };
    private View.OnClickListener btn6Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("6");
            } else {
                saisi.setText(saisi.getText() + "6");
            }

        }
    };
    private View.OnClickListener btn7Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("7");
            } else {
                saisi.setText(saisi.getText() + "7");
            }

        }
    };
    private View.OnClickListener btn8Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("8");
            } else {
                saisi.setText(saisi.getText() + "8");
            }

        }
    };
    private View.OnClickListener btn9Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("9");
            } else {
                saisi.setText(saisi.getText() + "9");
            }

        }
    };
    private View.OnClickListener btn0Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // let's put some text in the box
            if (saisi.getText().equals("0")) {
                saisi.setText("0");
            } else {
                saisi.setText(saisi.getText() + "0");
            }

        }
    };
    private View.OnClickListener btnretourListener = new View.OnClickListener() {
        public void onClick(View v) {
            // remove the last typed character
            if (!saisi.getText().toString().isEmpty()) {
                // The emptiness check prevents substring(0, -1), which would throw on an empty
                // field.
                saisi.setText(saisi.getText().toString().substring(0, saisi.getText().toString().length() - 1));
            }

        }
    };
    private View.OnClickListener btntouteffacerListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Clearing also passes through onTextChanged, with empty text.
            saisi.setText("");

        }
    };


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Compares the whole text with String.valueOf(getResultat()) by exact string equality, so
     * leading zeros or extra digits never match, e.g. "07" does not match 7.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Nombre nombre = new Nombre();
        if (s.toString().compareTo(String.valueOf(nombre.getResultat())) == 0) {
            afficheok(1);
            // The 1000 ms delay keeps the success image visible before the field is cleared and
            // the next operation drawn; each matching change schedules its own runnable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    saisi.setText("");
                    afficheok(2);
                    cpt++; // one more right answer
                    lance();

                }
            }, 1000);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onBackPressed() {
        // Mirrors the quit button so Back also returns to TableMulti2 with chrono preserved.
        Intent intent = new Intent(this, TableMulti2.class);
        intent.putExtra(EXTRA_CHRONO, chrono);
        startActivity(intent);
        finish();
    }
}
