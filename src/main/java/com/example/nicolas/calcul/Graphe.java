/*
 * Shows a bar chart of five fixed points with the GraphView library, with a button back to
 * Depart2. Each bar's colour comes from its index and its value, and values are drawn above the
 * bars in red. Both axes are fixed by hand, so the view does not rescale to the data.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

public class Graphe extends Activity {
    private Button retour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphe);

        retour = findViewById(R.id.btnretdep);
        retour.setOnClickListener(retListener);

        GraphView graph = (GraphView) findViewById(R.id.graph);
        // Bar heights are fixed values between 0 and 95 for x from 0 to 4; no stored result feeds
        // them.
        BarGraphSeries<DataPoint> series = new BarGraphSeries<>(new DataPoint[] {
                new DataPoint(0, 0),
                new DataPoint(1, 95),
                new DataPoint(2, 15),
                new DataPoint(3, 73),
                new DataPoint(4, 42)
        });
        graph.addSeries(series);

// styling
        series.setValueDependentColor(new ValueDependentColor<DataPoint>() {
            @Override
            public int get(DataPoint data) {
                // The cast applies to x before the multiply, so red rises with the bar index: x=2
                // gives 2*255/4 = 127. Green rises with the value: 100 gives 255.
                return Color.rgb((int) data.getX()*255/4, (int) Math.abs(data.getY()*255/100), 100);
            }
        });

        // The later call wins, so the bars end up with a spacing of 10.
        series.setSpacing(15);
        series.setSpacing(10);

// draw values on top
        series.setDrawValuesOnTop(true);
        series.setValuesOnTopColor(Color.RED);


        // bornes des axes et legende
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setMaxX(5);
        graph.getViewport().setMaxY(100);
        graph.getViewport().setMinY(0);
        graph.getViewport().setMinX(0);
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getLegendRenderer().setVisible(true);

    }

    /**
     * Opens Depart2 and closes the chart.
     */
    private View.OnClickListener retListener = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(Graphe.this, Depart2.class);
            startActivity(intent);
            finish();
        }
    };
}
