// Stand-in for the Kakao Maps SDK (not served by any registry here): only what this app calls.
package com.kakao.vectormap.label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelLayer {
    private final List<Label> labels = new ArrayList<>();

    public Label addLabel(LabelOptions options) {
        Label label = new Label();
        labels.add(label);
        return label;
    }

    /** The labels added so far, oldest first. */
    public List<Label> getLabels() {
        return Collections.unmodifiableList(labels);
    }
}
