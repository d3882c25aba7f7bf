/*
 * Styles an MPAndroidChart LineChart and fills it with one line per list of values. setLinesChart2
 * sets up the axes, warning limit lines and legend, passes the values to setLinesChartData2, then
 * sets padding and an X animation. setLinesChartData2 either refills the chart's current sets in
 * place or builds new ones colored from lineColos or LINE_COLORS2. Each point's X is its index in
 * its list, and the X formatter turns that index back into a label from xAxisValue.
 */
package com.taldedor.nofire.helper;

import android.graphics.Color;

import com.taldedor.nofire.R;
import com.taldedor.nofire.formatter.MPChartMarkerView;
import com.taldedor.nofire.formatter.PercentFormatter;
import com.taldedor.nofire.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class MPchartHelper {

    public static final int ANIMATE_TIME = 600;
    public static final int[] PIE_COLORS = new int[]{Color.rgb(181, 194, 202), Color.rgb(129, 216, 200),
            Color.rgb(241, 214, 145), Color.rgb(108, 176, 223), Color.rgb(195, 221, 155),
            Color.rgb(251, 215, 191), Color.rgb(237, 189, 189), Color.rgb(172, 217, 243)};
    public static final int[] LINE_COLORS = new int[]{Color.rgb(140, 210, 118), Color.rgb(159, 143, 186), Color.rgb(233, 197, 23)};
    /**
     * Not final, so replacing it changes the default line colors for every later chart built
     * without lineColos.
     */
    public static int[] LINE_COLORS2 = new int[]{Color.rgb(81, 153, 79), Color.rgb(255, 78, 50), Color.rgb(62, 189, 255), Color.rgb(231, 151, 65), Color.rgb(137, 87, 155), Color.rgb(132, 216, 32)};
    /**
     * Null at start, leaving lines unfilled; once set, line i fills with File_COLORS[i %
     * titles.size()], so it needs at least as many colors as there are titles.
     */
    public static int[] File_COLORS;
    public static final int[] LINE_FILL_COLORS = {Color.rgb(222, 239, 228), Color.rgb(246, 234, 208),
            Color.rgb(235, 228, 248)};
    public static int tag = -1;
    public static float zoom = 1.0f;
    public static float zoom2 = 1.0f;


    /**
     * yXAxisValues holds one list of Y values per line and titles one label per line, read by the
     * same index; maxValue must not be null since it is unboxed to set the Y maximum.
     */
    public static void setLinesChart2(LineChart mChartLine, final List<String> xAxisValue, List<List<Float>> yXAxisValues,
                                      List<String> titles, boolean showSetValues, int[] lineColos, List<Float> warningLineValue, Float maxValue, boolean xIsNum) {
        mChartLine.getDescription().setEnabled(false);
        mChartLine.setDragXEnabled(true);
        mChartLine.setDragYEnabled(false);
        mChartLine.setNoDataText("暂无数据");

        MPChartMarkerView markerView = new MPChartMarkerView(mChartLine.getContext(), R.layout.custom_marker_view);
        mChartLine.setMarker(markerView);
        mChartLine.setMarker(markerView);

        //X轴
        XAxis xAxis = mChartLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps X labels on whole values, so each label lands on a list index.
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casting truncates toward zero: 2.0 with labels [Mon, Tue, Wed] shows Wed, while
                // 3.7 (index 3) or -1.2 (index -1) falls outside the list and shows nothing.
                int index = (int) value;
                if (index < 0 || index >= xAxisValue.size()) {
                    return "";
                } else {
                    return xAxisValue.get(index);
                }
            }
        });

        YAxis leftAxis = mChartLine.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setTextColor(Color.BLACK);
        // The Y range is fixed from 0 to maxValue + 4 whatever the data holds, e.g. maxValue 80
        // gives 0 to 84.
        leftAxis.setAxisMinimum(0f);
        //设置y轴显示百分号
        leftAxis.setValueFormatter(new PercentFormatter());
        leftAxis.setSpaceMin(1f);
        leftAxis.setAxisMaximum(maxValue + 4f);
        // showSetValues acts in two places: it hides the Y labels here and turns on per-point
        // value text in setLinesChartData2.
        if (showSetValues) {
            //不显示y轴标签
            leftAxis.setDrawLabels(false);
        }
        // Old limit lines are cleared only when a new list is given; passing null keeps lines from
        // an earlier call on the same chart.
        if (warningLineValue != null) {
            leftAxis.removeAllLimitLines();
            for (int i = 0; i < warningLineValue.size(); i++) {
                // 创建警戒线
                LimitLine yLine2 = new LimitLine(warningLineValue.get(i), "警戒线");
                yLine2.setLineWidth(1.0f);
                yLine2.setTextColor(Color.WHITE);
                yLine2.enableDashedLine(10f, 10f, 0);
                yLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                yLine2.setTextSize(10f);
                leftAxis.addLimitLine(yLine2);
            }
        }
        YAxis rightAxis = mChartLine.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = mChartLine.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setTextColor(Color.BLACK);
        legend.setWordWrapEnabled(true);

        //曲线
        setLinesChartData2(mChartLine, yXAxisValues, titles, showSetValues, lineColos, warningLineValue);
        // animateX(1000) replays the left-to-right draw over 1000 ms on every call, including
        // calls that only refill existing sets.
        mChartLine.setExtraOffsets(10f, 10f, 10f, 10f);
        mChartLine.animateX(1000);

    }

    /**
     * Turns each inner list into Entry points with X = position and Y = value, e.g. [12.5, 30.0]
     * becomes (0, 12.5) and (1, 30.0); lists may differ in length, and titles needs an item for
     * every list.
     */
    private static void setLinesChartData2(LineChart mChartLine, List<List<Float>> yXaxisValue, List<String> titles, boolean showSetValues, int[] lineColors, List<Float> warningLineValue) {
        List<List<Entry>> entrysList = new ArrayList<>();
        for (int j = 0; j < yXaxisValue.size(); j++) {
            List<Entry> entries = new ArrayList<Entry>();
            int size = yXaxisValue.get(j).size();
            for (int i = 0; i < size; i++) {
                entries.add(new Entry(i, yXaxisValue.get(j).get(i)));
            }
            entrysList.add(entries);
        }
        // If the chart already has as many sets as there are lists, they are refilled in place
        // and keep their colors and fill. Another number of lists builds the sets anew.
        if (mChartLine.getData() != null && mChartLine.getData().getDataSetCount() == entrysList.size()) {
            // Only values and labels change here, so a new lineColors, File_COLORS or
            // showSetValues has no effect until the number of lists changes and the sets are
            // rebuilt.
            for (int i = 0; i < mChartLine.getData().getDataSetCount(); i++) {
                LineDataSet set1 = (LineDataSet) mChartLine.getData().getDataSetByIndex(i);
                set1.setValues(entrysList.get(i));
                set1.setLabel(titles.get(i));
            }
            // The data recomputes its min and max first, then the chart recalculates axes and
            // offsets from them; skipping either leaves the old ranges shown.
            mChartLine.getData().notifyDataChanged();
            mChartLine.notifyDataSetChanged();

        } else {

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

            for (int i = 0; i < entrysList.size(); i++) {  // 折线的条数
                LineDataSet lineDataSet = new LineDataSet(entrysList.get(i), titles.get(i));
                if (lineColors != null) {
                    // Colors wrap by the number of colors given, like the fixed palette below.
                    lineDataSet.setColor(lineColors[i % lineColors.length]);
                    lineDataSet.setCircleColor(lineColors[i % lineColors.length]);
                    lineDataSet.setCircleHoleColor(Color.WHITE);
                } else {
                    // Without lineColors, the fixed six-color palette is used with wrap-around by
                    // its length.
                    lineDataSet.setColor(LINE_COLORS2[i % LINE_COLORS2.length]);
                    lineDataSet.setCircleColor(LINE_COLORS2[i % LINE_COLORS2.length]);
                    lineDataSet.setCircleHoleColor(Color.WHITE);
                }
                // For several lines, filling follows File_COLORS; the index wraps by
                // titles.size(), not by the array's length.
                if (File_COLORS == null) {
                    lineDataSet.setDrawFilled(false);
                } else {
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(File_COLORS[i % titles.size()]);
                }
                // A lone line is always filled, overriding the choice just above, with the first
                // LINE_FILL_COLORS entry since 0 % titles.size() is 0.
                if (entrysList.size() == 1) {
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(LINE_FILL_COLORS[i % titles.size()]);
                }
                dataSets.add(lineDataSet);
            }

            LineData data = new LineData(dataSets);
            // This value formatting lives on the new LineData only; a later refill keeps whatever
            // the earlier LineData had.
            if (showSetValues) {
                data.setValueTextSize(10);
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return StringUtils.double2String(value, 1);
                    }
                });
            } else {
                data.setDrawValues(false);
            }

            mChartLine.setData(data);
        }

    }

}
