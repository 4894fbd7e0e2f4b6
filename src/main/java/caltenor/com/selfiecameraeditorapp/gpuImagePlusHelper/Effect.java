package caltenor.com.selfiecameraeditorapp.gpuImagePlusHelper;

/**
 * One filter rule for the GL image view, with its name, preview and intensity.
 */
public class Effect {
    public String name;
    public int preRes;
    public boolean isFilter;
    public int applyFilterIndex;
    public float value, defaultValue;
    private String config;

    public Effect(String name, int preRes, String config, boolean isFilter, int applyFilterIndex) {
        this.name = name;
        this.preRes = preRes;
        this.config = config;
        this.isFilter = isFilter;
        this.applyFilterIndex = applyFilterIndex;
        value = defaultValue = 1f;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void reset() {
        value = defaultValue;
    }
}
