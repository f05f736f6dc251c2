// Stand-in for a library module of the app, named here only as a field type.
package b4a.example;

public class dateutils {
}
