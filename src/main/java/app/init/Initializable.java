/*
 * Contract for a component that sets itself up through a single no-argument initialize call.
 */
package app.init;

/**
 * 可初始化的组件
 */
public interface Initializable {

    void initialize();
}
