package b4a.intjambklub;

/** Named by the other modules only as a field type. */
public class imagedownloader {
}
