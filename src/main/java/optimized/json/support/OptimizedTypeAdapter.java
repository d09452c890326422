package optimized.json.support;

/**
 * Tags the Gson adapters that read and write their models through the shared index table.
 */
public interface OptimizedTypeAdapter {
}
