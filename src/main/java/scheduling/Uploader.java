package scheduling;

// The runtime's uploader of stored events; the runtime only carries it.
public class Uploader {
}
